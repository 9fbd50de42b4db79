package errorformat

import com.stripe.android.core.exception.StripeException
import com.stripe.android.core.strings.resolvableString
import com.stripe.android.ui.core.R
import com.stripe.android.core.strings.ResolvableString

/** The message of the API's error, or a generic one when the API gave none. */
fun Throwable.toApiError(): ResolvableString =
    (this as? StripeException)?.stripeError?.message?.let { resolvableString(it) }
        ?: resolvableString(R.string.stripe_something_went_wrong)
