/*
 * Declares the seams the content code works through: c_2 reads a payload, e_2 builds one into an
 * f_2, and f_2 holds a c_2 and prints as it does.
 */
package b2

import android.content.ClipData
import android.net.Uri
import android.os.Bundle
import android.view.ContentInfo

/** A platform ContentInfo as ContentInfoCompat sees it. */
interface c_2 {
    fun h(): ContentInfo

    fun a(): ClipData

    fun getSource(): Int

    fun g(): Int
}

/** Builds a ContentInfo. */
interface e_2 {
    fun d(uri: Uri?)

    fun e(flags: Int)

    fun setExtras(extras: Bundle?)

    fun build(): f_2
}

/** ContentInfoCompat: the content an app receives, with where it came from. */
class f_2(@JvmField val a: c_2) {
    override fun toString() = a.toString()
}
