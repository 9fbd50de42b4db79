// Stand-in for Flutter's StandardMessageCodec (the Flutter embedding is not served by any registry): the
// stand-in messenger carries values as they are, so the codec that plugins name does no encoding.
package io.flutter.plugin.common;

public class StandardMessageCodec {
    public static final StandardMessageCodec INSTANCE = new StandardMessageCodec();
}
