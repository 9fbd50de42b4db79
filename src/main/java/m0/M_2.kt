/*
 * Casts the saved value, unchecked, to a map of keys to value lists and restores an O_2 over it,
 * checked by the outer registry.
 */
package m0

import androidx.compose.runtime.saveable.SaveableStateRegistry

/** Restores a holder from its saved values, under the outer registry. */
class M_2(private val registry: SaveableStateRegistry?, private val kind: Int) : (Any?) -> O_2 {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(saved: Any?): O_2 = O_2(registry, saved as Map<String, List<Any?>>)
}
