package app.flutter.support;

/** The protobuf integer encoding of a field, named as in ValueFormat. */
public enum FieldEncoding {
    DEFAULT
}
