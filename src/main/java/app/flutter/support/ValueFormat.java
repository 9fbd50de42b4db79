package app.flutter.support;

/** The protobuf integer encoding of a field, named as in Protobuf.IntEncoding. */
public enum ValueFormat {
    DEFAULT
}
