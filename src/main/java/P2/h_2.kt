/*
 * Thin wrappers that keep the ContentInfo.Builder calls, available from API 31, in one object.
 */
package P2

import android.content.ClipData
import android.net.Uri
import android.os.Bundle
import android.view.ContentInfo

/** ContentInfo calls of API 31. */
object h_2 {
    /**
     * source is one of ContentInfo's source constants, which the builder records with the clip.
     */
    fun l(clip: ClipData, source: Int) = ContentInfo.Builder(clip, source)

    fun v(builder: ContentInfo.Builder, uri: Uri?) {
        builder.setLinkUri(uri)
    }

    fun u(builder: ContentInfo.Builder, flags: Int) {
        builder.setFlags(flags)
    }

    fun w(builder: ContentInfo.Builder, extras: Bundle?) {
        builder.setExtras(extras)
    }
}
