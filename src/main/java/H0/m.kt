package H0

import androidx.compose.runtime.saveable.LocalSaveableStateRegistry

/** Compose's saveable state registry local. */
object m {
    val a = LocalSaveableStateRegistry
}
