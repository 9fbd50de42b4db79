/*
 * Each call returns the one shared StandardMessageCodec instance, so all callers get the same
 * object.
 */
package codecs

import io.flutter.plugin.common.StandardMessageCodec

/** Makes a channel's message codec; kind 13 is the native bridge API's. */
class CodecFactory(private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = StandardMessageCodec.INSTANCE
}
