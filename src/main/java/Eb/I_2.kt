/*
 * Pairs an event record with a change on a kb.w_2 model.
 */
package Eb

import jd.m0_2
import kb.t_2
import kb.w_2

object I_2 {
    /** Records the event on the model, then makes the change. */
    @JvmStatic
    fun e(model: w_2, change: t_2, event: m0_2) {
        // The event is added first, so it stays recorded even if change throws.
        model.events.add(event)
        change()
    }
}
