package com.google.android.gms.internal.measurement;

import android.os.IInterface;

/** The install referrer service's binder interface. */
public interface z_2 extends IInterface {
}
