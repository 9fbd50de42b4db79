/*
 * Each call builds a fresh m0.O_2, passing the registry, which may be null, and null as its second
 * argument.
 */
package h0

import androidx.compose.runtime.saveable.SaveableStateRegistry

/** Makes a new holder with nothing restored, under the outer registry. */
class J_2(private val registry: SaveableStateRegistry?, private val kind: Int) : () -> m0.O_2 {
    override fun invoke(): m0.O_2 = m0.O_2(registry, null)
}
