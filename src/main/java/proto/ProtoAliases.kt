package proto

/** The one output prefix enum, under the name the Kotlin code uses. */
typealias OutputPrefixTypeProto = OutputPrefixType

typealias HashTypeProto = com.google.crypto.tink.proto.HashType
