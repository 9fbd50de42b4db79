package k0

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues

/** Compose's arrangements. */
object j_2 {
    val a: Arrangement.Horizontal = Arrangement.Start
    val c: Arrangement.Vertical = Arrangement.Top
}

/** Space around a layout's content (Compose's PaddingValues). */
class X_2(@JvmField val a: PaddingValues)

/** How a column spaces its children (Compose's vertical arrangement). */
class f_2(@JvmField val a: Arrangement.Vertical)
