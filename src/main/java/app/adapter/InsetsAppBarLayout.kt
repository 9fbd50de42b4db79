package app.adapter

import android.content.Context
import com.google.android.material.appbar.AppBarLayout

/** An app bar that keeps the window insets it fits (g). */
class InsetsAppBarLayout(context: Context) : AppBarLayout(context) {
    @JvmField
    var g: b2.s0_2? = null
}
