/*
 * Its one static instance, built at class load, hands a new R2_2 to De.o_2.
 */
package com.google.android.gms.internal.measurement;

/** A flag group's configuration, made once. */
public final class Q2_2 {
    public static final Q2_2 b = new Q2_2();
    public final De.o_2 a = new De.o_2(new R2_2());
}
