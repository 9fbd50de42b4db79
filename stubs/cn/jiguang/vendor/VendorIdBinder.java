package cn.jiguang.vendor;

import android.os.Binder;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.UUID;

/**
 * Stand-in for a phone maker's identifier service, which is not rebuilt: bound with ACTION in
 * PACKAGE, its binder answers transaction 1 with an anonymous id, drawn at random once per binder.
 */
public final class VendorIdBinder extends Binder {
    public static final String ACTION = "cn.jiguang.vendor.ID_SERVICE";
    public static final String PACKAGE = "cn.jiguang.vendor";
    private final String id = UUID.randomUUID().toString();

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code != 1) {
            return super.onTransact(code, data, reply, flags);
        }
        reply.writeString(id);
        return true;
    }
}
