/*
 * Helpers for the bridge to Dart. Error maps nest a code and a message under an "error" key. A
 * finished fragment is taken off its activity. Card brands and flow events become plain strings
 * and maps.
 */
package R6

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.stripe.android.model.CardBrand

/** Error maps handed back to Dart. */
object o7_2 {
    fun b(code: String, message: String?): Map<String, Any?> =
        mapOf("error" to mapOf("code" to code, "message" to message))

    /**
     * A null error, or one without a message, gives a null "message" entry.
     */
    fun c(code: String, error: Throwable?) = b(code, error?.message)
}

/** Takes a finished helper fragment off its activity. */
object p7_2 {
    /**
     * Does nothing unless activity is a FragmentActivity. commitAllowingStateLoss lets the removal
     * run even after the state was saved.
     */
    fun c(fragment: Fragment, activity: Any?) {
        (activity as? FragmentActivity)?.supportFragmentManager?.beginTransaction()?.remove(fragment)?.commitAllowingStateLoss()
    }
}

/** Values as Dart reads them. */
object q7_2 {
    fun g(brand: CardBrand): String = brand.displayName

    fun h(event: Va.C_2): Map<String, Any?> = mapOf("name" to event.name, "metadata" to event.metadata)
}
