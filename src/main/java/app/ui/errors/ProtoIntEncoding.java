/*
 * Lists the integer encodings a ProtoFieldTag can carry, each looked up by name.
 */
package app.ui.errors;

/** The protobuf integer encoding of a field, named as in Protobuf.IntEncoding. */
public enum ProtoIntEncoding {
    DEFAULT
}
