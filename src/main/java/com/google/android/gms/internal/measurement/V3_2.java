/*
 * A single static instance, made when the class loads, passes a new W3_2 to De.o_2.
 */
package com.google.android.gms.internal.measurement;

/** A flag group's configuration, made once. */
public final class V3_2 {
    public static final V3_2 b = new V3_2();
    public final De.o_2 a = new De.o_2(new W3_2());
}
