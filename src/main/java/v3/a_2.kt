package v3

import java.nio.ByteBuffer

/** A buffer of encoded metadata waiting to be decoded (media3's MetadataInputBuffer data). */
class a_2(@JvmField val e: ByteBuffer)
