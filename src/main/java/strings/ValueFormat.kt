package strings

/** A text shown to the user, resolved with a context (the payment library's ResolvableString). */
typealias ValueFormat = com.stripe.android.core.strings.ResolvableString
