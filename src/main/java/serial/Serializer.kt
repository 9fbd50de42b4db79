package serial

import kotlinx.serialization.KSerializer

/** A serializer of one model type to and from its wire form. */
interface Serializer<T> : KSerializer<T>
