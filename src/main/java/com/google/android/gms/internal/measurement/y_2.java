/*
 * Binds a remote IBinder to the install referrer service's interface descriptor through ProxyBase.
 */
package com.google.android.gms.internal.measurement;

import android.os.IBinder;

import binder.ProxyBase;

/** The caller's side of the install referrer service. */
public final class y_2 extends ProxyBase implements z_2 {
    public y_2(IBinder remote) {
        super(remote, "com.google.android.finsky.externalreferrer.IGetInstallReferrerService");
    }
}
