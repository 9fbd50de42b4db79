/*
 * Its one static instance, created at class load, gives De.o_2 a fresh m3_2.
 */
package com.google.android.gms.internal.measurement;

/** A flag group's configuration, made once. */
public final class l3_2 {
    public static final l3_2 b = new l3_2();
    public final De.o_2 a = new De.o_2(new m3_2());
}
