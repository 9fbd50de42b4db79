package d2

import android.content.ClipDescription
import android.net.Uri
import android.view.inputmethod.InputContentInfo

/** InputContentInfoCompat of API 25: the platform object. */
class f_2(contentUri: Uri, description: ClipDescription, linkUri: Uri) {
    @JvmField
    val a = InputContentInfo(contentUri, description, linkUri)
}
