package O4

import android.content.ClipDescription
import android.net.Uri

/** InputContentInfoCompat before API 25: the three values themselves. */
class s_2(@JvmField val a: Uri, @JvmField val b: ClipDescription, @JvmField val c: Uri, private val kind: Int)

/** A parsed manifest held by a loadable. */
interface c_2
