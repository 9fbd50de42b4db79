/*
 * One static instance, made at class load, passes a fresh p3 to De.o_2.
 */
package com.google.android.gms.internal.measurement;

/** A flag group's configuration, made once. */
public final class o3_2 {
    public static final o3_2 b = new o3_2();
    public final De.o_2 a = new De.o_2(new p3());
}
