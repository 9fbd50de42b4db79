/*
 * Immutable snapshot held in PaymentMethodViewModel's state flow; updates replace it through copy,
 * and errorMessage stays null until a failure sets it.
 */
package payment

import forms.FormArguments
import com.stripe.android.core.strings.ResolvableString
import model.ServiceInfo
import primarybutton.PrimaryButtonState

internal data class PaymentMethodState(
    val formArguments: FormArguments,
    val formElements: List<*>,
    val primaryButtonState: PrimaryButtonState,
    val primaryButtonLabel: ResolvableString,
    val paymentMethodCreateParams: ServiceInfo?,
    val errorMessage: ResolvableString? = null
)
