package modifiers

import androidx.compose.ui.Modifier

/** A Compose modifier as the form pieces hand it on: the real modifier it wraps. */
open class ModifierChain(modifier: Modifier) : Modifier by modifier

/** The empty modifier, which the form pieces start their chains from. */
class Modifier2 private constructor() : ModifierChain(Modifier) {
    companion object {
        @JvmField
        val companion = Modifier2()
    }
}
