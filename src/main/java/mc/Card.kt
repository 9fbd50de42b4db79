/*
 * Holds card details in short-named fields for Java callers. A Stripe CardParams is built from
 * them once, at construction, and both the brand and the API map come from it.
 */
package mc

import com.stripe.android.model.Address
import com.stripe.android.model.CardParams

/** An address: city, country, line 1, line 2, postal code, state. */
class c_2(
    @JvmField val a: String?,
    @JvmField val b: String?,
    @JvmField val c: String?,
    @JvmField val d: String?,
    @JvmField val e: String?,
    @JvmField val f: String?,
)

/** A card's params: brand (c), number (e), billing address (j); G() is the map sent to the API. */
class r_2(@JvmField val e: String, expMonth: Int, expYear: Int, cvc: String?, @JvmField val j: c_2?) {
    /**
     * The address parts go to Address positionally, in c_2's field order; a null c_2 gives no
     * address.
     */
    private val params = CardParams(e, expMonth, expYear, cvc, null, j?.let { Address(it.a, it.b, it.c, it.d, it.e, it.f) })

    @JvmField
    val c = params.brand

    fun G() = params.toParamMap()
}
