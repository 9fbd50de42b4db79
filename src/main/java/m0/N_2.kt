/*
 * The save half of M_2: it stores whatever the holder's performSave returns.
 */
package m0

import androidx.compose.runtime.saveable.SaverScope

/** Saves a holder's registry values. */
object N_2 {
    val a: (SaverScope, O_2) -> Any? = { _, holder -> holder.performSave() }
}
