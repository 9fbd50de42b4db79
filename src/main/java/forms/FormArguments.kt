package forms

/** What a payment method's form is built for: the method's code. */
data class FormArguments(val paymentMethodCode: String)
