/*
 * Builds the primary button's label as a resolvable string. A null amount gives the set-up label;
 * any other amount gives the pay label, with the amount formatted by CurrencyFormatter from its
 * value and currency code.
 */
package primarybutton

import com.stripe.android.core.strings.resolvableString
import com.stripe.android.ui.core.Amount
import com.stripe.android.ui.core.R
import com.stripe.android.uicore.format.CurrencyFormatter
import com.stripe.android.core.strings.ResolvableString

object PrimaryButtonLabelFormatter {
    /** "Pay" with the amount in its currency, or the set-up label when there is nothing to pay. */
    fun format(amount: Amount?): ResolvableString =
        if (amount == null) resolvableString(R.string.stripe_setup_button_label)
        else resolvableString(R.string.stripe_pay_button_amount, CurrencyFormatter.format(amount.value, amount.currencyCode))
}
