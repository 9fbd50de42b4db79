package f1

import androidx.compose.ui.graphics.drawscope.ContentDrawScope

/** Where a draw modifier draws (Compose's ContentDrawScope): b draws the content under it. */
class H_2(@JvmField val a: ContentDrawScope) {
    fun b() = a.drawContent()
}
