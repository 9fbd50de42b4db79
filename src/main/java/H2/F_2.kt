package H2

import androidx.media3.common.Metadata

/** What a decoder read from a buffer: media3 metadata entries. */
class F_2(@JvmField val metadata: Metadata)
