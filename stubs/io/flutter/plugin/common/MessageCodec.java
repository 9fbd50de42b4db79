// Stand-in for the Flutter engine's message codec (the Flutter embedding is not served by any
// registry): the stand-in messenger carries plain objects, so a codec only names the message type.
package io.flutter.plugin.common;

public interface MessageCodec<T> {
}
