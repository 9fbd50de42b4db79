package m0

import androidx.compose.runtime.saveable.SaveableStateRegistry

/** A registry of its own restored values that saves only what the outer registry can save. */
class O_2(parent: SaveableStateRegistry?, restored: Map<String, List<Any?>>?) :
    SaveableStateRegistry by SaveableStateRegistry(restored, { parent?.canBeSaved(it) ?: true })
