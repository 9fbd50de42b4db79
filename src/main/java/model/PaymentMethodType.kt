/*
 * Only Card is defined, with the code "card".
 */
package model

/** The payment method types, with the code the API names each by. */
enum class PaymentMethodType(val code: String) {
    Card("card"),
}
