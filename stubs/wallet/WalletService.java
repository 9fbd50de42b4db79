// Stand-in for Google Play services' Wallet (Google Pay) service, which only a device with Play
// services has: a binder that answers isReadyToPay (call 14) and loadPaymentData (call 19) through
// the callback binder each call carries. With no Google Pay account behind it, it answers "not
// ready", and cancels every payment data request; only a test's own `ready = true` makes it ready.
package wallet;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class WalletService extends Binder {
    public static final String DESCRIPTOR = "com.google.android.gms.wallet.internal.IOwService";
    private static final String CALLBACKS = "com.google.android.gms.wallet.internal.IWalletServiceCallbacks";
    private static final int CANCELED = 16;

    public volatile boolean ready;
    /** Each request's JSON and the options bundle it came with. */
    public final List<Object[]> requests = new CopyOnWriteArrayList<>();

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code != 14 && code != 19) return super.onTransact(code, data, reply, flags);
        data.enforceInterface(DESCRIPTOR);
        String request = data.readInt() != 0 ? data.readString() : null;
        Bundle options = data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null;
        IBinder callback = data.readStrongBinder();
        requests.add(new Object[] {request, options});
        Parcel answer = Parcel.obtain();
        try {
            answer.writeInterfaceToken(CALLBACKS);
            if (code == 14) {
                answer.writeInt(0);
                answer.writeString(null);
                answer.writeInt(ready ? 1 : 0);
            } else {
                answer.writeInt(CANCELED);
                answer.writeString("No Google Pay account");
                answer.writeString(null);
            }
            callback.transact(1, answer, null, FLAG_ONEWAY);
        } finally {
            answer.recycle();
        }
        return true;
    }
}
