package Dc

import android.content.Context

/** A context-bound holder made for a kind-29 adapter. */
class b_2(@JvmField val a: Context, private val kind: Int, @JvmField val c: Boolean)
