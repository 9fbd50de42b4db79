/*
 * Delegates each g_2 member to one platform InputContentInfo built in the constructor, and k
 * returns that same object unwrapped.
 */
package d2

import android.content.ClipDescription
import android.net.Uri
import android.view.inputmethod.InputContentInfo

/** InputContentInfoCompat of API 25: the platform object. */
class f_2(contentUri: Uri, description: ClipDescription, linkUri: Uri) : g_2 {
    @JvmField
    val a = InputContentInfo(contentUri, description, linkUri)

    override val description: ClipDescription get() = a.description

    override fun d(): Uri = a.contentUri

    override fun g() = a.linkUri

    override fun f() = a.requestPermission()

    override fun k(): Any = a
}
