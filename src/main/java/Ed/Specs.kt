/*
 * Declares the specs a payment form is built from, all subclasses of b1_2, plus small records that
 * some of them produce. Text specs turn a map of initial values, keyed by field identifier, into
 * an Nd.B_2 section. The address spec makes one text field per address part and falls back to
 * shipping values. MandateText and B1 build t_2 texts from the merchant's name.
 */
package Ed

import Nd.B_2
import Nd.W_2
import Nd.e1_2

/** The fields a form may add for billing details. */
enum class N1_2 { Name, Email, Phone, BillingAddress, SepaMandate }

/** What a payment form is made of. */
abstract class b1_2

/** A text field spec: a(initial values) makes its section. */
open class TextSpec(@JvmField val a: W_2, private val label: String) : b1_2() {
    /**
     * Looks up the initial value under this spec's own identifier, so a missing key gives null.
     * The field is not marked optional, and the section has no label.
     */
    fun a(initialValues: Map<W_2, String?>): Any = B_2.b(e1_2(a, Nd.i1_2(label, false, initialValues[a], 58)), null)
}

/** The name field, made by c. */
class F1_2(@JvmField val c: TextSpec = TextSpec(W_2("billing_details[name]"), "Full name")) : b1_2()

class Q0_2(a: W_2 = W_2("billing_details[email]")) : TextSpec(a, "Email")

class J1_2(a: W_2 = W_2("billing_details[phone]")) : TextSpec(a, "Phone")

/** Any other text field. */
class o2_2(a: W_2, label: String) : TextSpec(a, label)

/** The billing address fields. */
class d_2(@JvmField val identifier: W_2 = W_2("billing_details[address]")) : b1_2() {
    /**
     * Fields come in the fixed order line1, city, postal_code, country. Each is keyed
     * billing_details[address][part] and labelled with the raw part name.
     */
    fun a(initialValues: Map<W_2, String?>, shippingValues: Map<W_2, String?>?): List<Any?> =
        listOf("line1", "city", "postal_code", "country").map {
            val field = W_2("billing_details[address][$it]")
            // An initial value wins over a shipping value. A null or missing initial value falls
            // back to shippingValues, and a null shippingValues leaves the field empty.
            e1_2(field, Nd.i1_2(it, false, initialValues[field] ?: shippingValues?.get(field), 58))
        }
}

/** Mandate text made with the merchant's name (c). */
class Y1_2(@JvmField val c: MandateText = MandateText(W_2("sepa_mandate"))) : b1_2()

class MandateText(private val identifier: W_2) {
    fun a(merchantName: String) = t_2(identifier, merchantName)

    /**
     * The display name goes in parentheses after the merchant name: "Shop" and "Main" give "Shop
     * (Main)".
     */
    fun a(merchantName: String, displayName: String) = t_2(identifier, "$merchantName ($displayName)")
}

/** A field left to the billing configuration. */
class O1_2(@JvmField val b: N1_2) : b1_2()

/** Static text (b) with an identifier. */
class s2_2(@JvmField val a: W_2, @JvmField val b: Any) : b1_2()

class n(@JvmField val a: W_2) : b1_2()

class i_2(@JvmField val a: W_2) : b1_2()

class S0_2 : b1_2()

/** A header naming the merchant. */
class B1(private val identifier: W_2) : b1_2() {
    fun a(merchantName: String) = t_2(identifier, merchantName)
}

class w_2(@JvmField val a: W_2) : b1_2()

/** Two fields side by side (BSB and account number). */
class z_2(@JvmField val a: W_2, @JvmField val b: W_2) : b1_2()

/** A save-for-later checkbox. */
class C_2(@JvmField val a: W_2) : b1_2()

/** A country dropdown. */
class O_2(@JvmField val a: W_2) : b1_2()

/** A one-time code. */
class G1_2 : b1_2()

class r_2(@JvmField val a: W_2) : b1_2()

class m1_2(@JvmField val a: W_2) : b1_2()

class r1_2(@JvmField val a: W_2) : b1_2()

/** A dropdown of items (b.b()) with a label (c). */
class M0_2(@JvmField val a: W_2, @JvmField val b: Items, @JvmField val c: Int) : b1_2()

/**
 * b returns the list it was built with, not a copy.
 */
class Items(private val items: List<String>) {
    fun b() = items
}

/** A country field limited to the countries b. */
class t0_2(@JvmField val a: W_2, @JvmField val b: Set<String>) : b1_2()

/** Mandate texts made with the merchant's name (c). */
class q0_2(@JvmField val c: MandateText) : b1_2()

class u1_2(@JvmField val c: MandateText) : b1_2()

/** Static text (text: a string resource or string) with an identifier. */
data class p2_2(val text: Any, val identifier: W_2?)

/**
 * As data classes, k_2 and f_2 values with equal identifiers compare equal and hash alike.
 */
data class k_2(val identifier: W_2)

data class f_2(val identifier: W_2)

class R0_2

/** Text naming the merchant. */
data class t_2(val identifier: W_2, val merchantName: String)

/** A dropdown field: its identifier, config and initial value. */
data class J_2(val identifier: W_2, val config: Any?, val initialValue: String?) {
    val a get() = identifier
}

/** The country dropdown's config (a). */
object P_2 {
    @JvmField
    val a = "country"
}

/** Text field configs. */
class o_2

class i1_2

data class j1_2(val identifier: W_2, val controller: Nd.i1_2)

data class k2_2(val identifier: W_2, val controller: Nd.E_2)
