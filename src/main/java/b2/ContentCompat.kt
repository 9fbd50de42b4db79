/*
 * Bridges ContentInfoCompat to the c_2 and e_2 interfaces. CompatInfo exposes a compat's fields,
 * d_2 collects builder settings and builds one, and P_2.h passes content to a view's receivers and
 * wraps whatever they leave.
 */
package b2

import android.content.ClipData
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.core.view.ContentInfoCompat
import androidx.core.view.ViewCompat

/** A ContentInfoCompat of any API level. */
class CompatInfo(@JvmField val compat: ContentInfoCompat) : c_2 {
    /**
     * The !! throws when the compat yields no platform ContentInfo.
     */
    override fun h() = compat.toContentInfo()!!

    override fun a(): ClipData = compat.clip

    override fun getSource() = compat.source

    override fun g() = compat.flags
}

/** ContentInfoCompat.Builder before API 31: clip (b) and source (c). */
class d_2 : e_2 {
    @JvmField var b: ClipData? = null
    @JvmField var c = 0
    private var flags = 0
    private var uri: Uri? = null
    private var extras: Bundle? = null

    override fun d(uri: Uri?) {
        this.uri = uri
    }

    override fun e(flags: Int) {
        this.flags = flags
    }

    override fun setExtras(extras: Bundle?) {
        this.extras = extras
    }

    /**
     * b must be set before build is called, or the !! throws; c is passed as the source.
     */
    override fun build() = f_2(CompatInfo(ContentInfoCompat.Builder(b!!, c).setFlags(flags).setLinkUri(uri).setExtras(extras).build()))
}

object P_2 {
    /** Hands content to the view's receivers; what they leave, or null when they take it all. */
    @JvmStatic
    fun h(view: View, payload: f_2): f_2? {
        val info = payload.a
        // A CompatInfo is unwrapped directly, while any other c_2 is converted through its
        // platform ContentInfo.
        val compat = if (info is CompatInfo) info.compat else ContentInfoCompat.toContentInfoCompat(info.h())
        return ViewCompat.performReceiveContent(view, compat)?.let { f_2(CompatInfo(it)) }
    }
}
