package com.google.android.gms.internal.measurement;

/** The flag configuration that a flag group reads. */
public final class R2_2 {
}
