/*
 * A material app bar with a public field where the last fitted insets can be stored; it starts
 * null.
 */
package app.adapter

import android.content.Context
import androidx.core.view.WindowInsetsCompat
import com.google.android.material.appbar.AppBarLayout

/** An app bar that keeps the window insets it fits (g). */
class InsetsAppBarLayout(context: Context) : AppBarLayout(context) {
    @JvmField
    var g: WindowInsetsCompat? = null
}
