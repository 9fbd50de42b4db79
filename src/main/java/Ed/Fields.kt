/*
 * Models a card form's CVC element and the checked CVC value it produces.
 */
package Ed

import com.stripe.android.model.CardBrand

/** A card form's CVC element: a is the card brand it is for. */
class w0(@JvmField val a: CardBrand)

/** A CVC as entered for a brand, cut to maxLength, and whether it is complete for that brand. */
data class D_2(val brand: CardBrand, val cvc: String, val complete: Boolean) {
    /**
     * complete tests the untrimmed input: for "1234" with maxLength 3, cvc becomes "123", but
     * complete asks whether 4 is in brand.cvcLength.
     */
    companion object {
        @JvmStatic
        fun a(brand: CardBrand, cvc: String, maxLength: Int) = D_2(brand, cvc.take(maxLength), cvc.length in brand.cvcLength)
    }
}
