/*
 * Models the card and BECS debit form views that talk to Dart, and the launchers that reply to it.
 * Views describe their changes as ViewEvent objects, each a name plus a value map. f0_2.z sends a
 * named value over a Flutter MethodChannel, and the confirm launcher answers Dart through its
 * Reply, which J_2 calls with the retrieved intent.
 */
package ea

import androidx.fragment.app.Fragment
import com.stripe.android.model.CardBrand

/** An event a view sends to Dart: its name and values. */
abstract class ViewEvent(@JvmField val name: String, @JvmField val map: Map<String, Any?>?)

/** A card input's details changed. */
class j_2(id: Int, details: Map<String, Any?>?, complete: Boolean, fullDetails: Boolean) :
    ViewEvent("onCardChange", mapOf("id" to id, "details" to details, "complete" to complete, "fullDetails" to fullDetails))

/** A BECS debit form changed. */
class y_2(id: Int, details: Map<String, Any?>) : ViewEvent("onFormComplete", mapOf("id" to id, "details" to details))

/** A view's context: b is where its events go. */
class ViewContext(@JvmField val b: Any?)

/** What a card input holds: the card of the payment method and the card params it makes. */
class CardState(@JvmField var paymentMethodCard: Any? = null, @JvmField var cardParams: mc.r_2? = null)

/** One text field of a card input. */
class CardInput(@JvmField var text: String = "", @JvmField var cardBrand: CardBrand = CardBrand.Unknown)

/** The number (c), CVC (d) and expiry (e) fields. */
class CardInputs(@JvmField val c: CardInput, @JvmField val d: CardInput, @JvmField val e: CardInput)

/** A single-line card field: its details map (d), whether it is complete (i), and its card (e) and address (f). */
class h_2(@JvmField val a: ViewContext, @JvmField val id: Int, @JvmField val b: CardState, @JvmField val c: CardInputs) {
    /**
     * Events built from this map hold the same map object, not a copy.
     */
    @JvmField val d = HashMap<String, Any?>()
    @JvmField var i = false
    @JvmField var e: Any? = null
    @JvmField var f: mc.c_2? = null

    /**
     * Sends the current details map and completeness as an onCardChange event with fullDetails
     * false; if the receiver obtained from the view context is null, nothing is sent.
     */
    fun b() {
        (O4.l_2(a.b).c as G4.o_2?)?.m(j_2(id, d, i, false))
    }

    companion object {
        /** "Valid" unless the field is invalid: then "Incomplete" while empty, else "Invalid". */
        @JvmStatic
        fun c(invalidFields: Set<Yd.n0_2>, field: Yd.n0_2, input: CardInput) = when {
            // Validity is checked first: a field outside invalidFields is "Valid" even when its
            // text is empty.
            field !in invalidFields -> "Valid"
            // An invalid field with empty text reads "Incomplete"; with text such as "42" it reads
            // "Invalid".
            input.text.isEmpty() -> "Incomplete"
            else -> "Invalid"
        }
    }
}

/** A multi-line card form; c says whether full card details go to Dart. */
class l_2(@JvmField val a: ViewContext, @JvmField val id: Int, @JvmField val b: CardState, @JvmField val c: Boolean) {
    @JvmField val g = this
    @JvmField var e: Any? = null
    @JvmField var f: mc.c_2? = null
}

/** Tells Dart whether Google Pay can be used (d), then leaves its activity (a). */
class G_2(@JvmField val a: Any?, @JvmField val d: Mb.N_2) : Fragment()

/** Replies to Dart with a value. */
fun interface Reply {
    fun a(value: Any?)
}

/** Confirms a payment or setup; once done, retrieves the intent by whichever client secret it has. */
class L_2(@JvmField val a: Any?, @JvmField val b: oa.ApiClient, @JvmField val d: String?, @JvmField val e: Reply) : Fragment() {
    @JvmField var f: String? = null
    @JvmField var j: String? = null
    @JvmField var h: String? = null
    @JvmField var k: String? = null
}

/** Hands a retrieved intent (mode 0 payment, 1 setup) to the launcher's reply and removes the launcher. */
class J_2(private val launcher: L_2, private val mode: Int) {
    fun a(intent: Any?) {
        // Mode 0 keys the value "paymentIntent"; any other mode, not just 1, keys it
        // "setupIntent".
        launcher.e.a(mapOf((if (mode == 0) "paymentIntent" else "setupIntent") to intent))
        // Runs after the reply, so Dart is answered before the launcher is removed.
        R6.p7_2.c(launcher, launcher.a)
    }
}

/** The payment module: sends named events to Dart over a channel. */
class f0_2 {
    companion object {
        /**
         * The channel must be a MethodChannel or the cast throws; no result callback is given, so
         * nothing waits for Dart's answer.
         */
        @JvmStatic
        fun z(channel: Any?, name: String, event: Any?) = (channel as io.flutter.plugin.common.MethodChannel).invokeMethod(name, event)
    }
}

/** The financial-connections sheet; a is its channel. */
class n(@JvmField val a: Any?)

/** The financial-connections launcher; b is its channel. */
class x_2(@JvmField val b: Any?)

/** The params a BECS debit form makes once complete; G() is their API map. */
class FormParams(private val map: LinkedHashMap<String, Any?>) {
    /**
     * Returns the held map itself, so changes made through it alter these params.
     */
    fun G() = map
}

/** A BECS debit form's input: its params, if complete. */
class FormInput(private val params: FormParams?) {
    fun getParams() = params
}

/** A BECS debit form: its input (b) and where its events go (a). */
class a_2(@JvmField val a: ViewContext, private val id: Int, @JvmField val b: FormInput) {
    fun getId() = id
}
