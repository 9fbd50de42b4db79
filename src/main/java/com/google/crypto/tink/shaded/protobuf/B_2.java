package com.google.crypto.tink.shaded.protobuf;

/** A protobuf runtime part that needs no state of its own. */
public interface B_2 {
}
