/*
 * Records an address sheet's host, whether it is shown and how it ended; c_2 names the two events
 * it sends.
 */
package fa

import K5.l_2
import android.view.View

/** The address sheet's view: a is its host (b the event emitter), b whether it is shown, result how it ended. */
class e_2(@JvmField val a: G4.o_2) {
    /**
     * Each sheet gets a view id that View.generateViewId has not handed out before.
     */
    val id: Int = View.generateViewId()

    @JvmField
    var b = true

    @JvmField
    var result: l_2? = null

    fun a(result: l_2?) {
        this.result = result
    }
}

/** The events an address sheet sends to Dart. */
enum class c_2 { OnSubmit, OnError }
