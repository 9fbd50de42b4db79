/*
 * Three card input fields, and a listener told which are invalid and whether the card is valid.
 */
package Yd

/** The fields of a card input. */
enum class n0_2 { Number, Cvc, Expiry }

/** Told which card fields are invalid and whether the card is valid. */
interface o0_2 {
    fun b(invalidFields: Set<n0_2>, valid: Boolean)
}
