// Stand-in for the fused location service of Google Play services (a device's Play services, not
// rebuilt): a binder answering the calls the app's location clients make with the newest last-known
// location of the device's LocationManager. Current-location calls (92, 87) answer through their
// callback binder and return a cancel token; activity-transition (72) and sleep-segment (79) requests
// are accepted through their status callback; update requests (59) get the location at once, through
// their callback binder; each removal (60) is kept by its listener key.
package location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.IStatusCallback;
import com.google.android.gms.common.internal.ICancelToken;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class FusedLocationService extends Binder {
    public static final String DESCRIPTOR = "com.google.android.gms.location.internal.IGoogleLocationManagerService";

    private final Context context;
    /** The calls made, by code, and the listener keys removed. */
    public final List<Integer> calls = new CopyOnWriteArrayList<>();
    public final List<String> removed = new CopyOnWriteArrayList<>();
    public volatile boolean canceled;

    public FusedLocationService(Context context) {
        this.context = context;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        data.enforceInterface(DESCRIPTOR);
        calls.add(code);
        switch (code) {
            case 92:
            case 59:
                skipParcelable(data);
                IBinder target = data.readInt() != 0 ? callbackOf(data) : null;
                if (target != null) answer(target);
                // The callback is answered before the token is returned, so a cancel has nothing
                // left to stop; Play services answers a current-location request later, and a
                // cancel can stop it.
                if (code == 92) writeCancelToken(reply);
                else reply.writeNoException();
                return true;
            case 87:
                skipParcelable(data);
                answer(data.readStrongBinder());
                writeCancelToken(reply);
                return true;
            case 72:
            case 79:
                skipParcelable(data);
                skipParcelable(data);
                // Every such request is reported as succeeded and no events follow; Play services
                // requires the activity-recognition permission for these requests.
                IStatusCallback.Stub.asInterface(data.readStrongBinder()).onResult(Status.RESULT_SUCCESS);
                if (reply != null) reply.writeNoException();
                return true;
            case 60:
                removed.add(data.readString());
                reply.writeNoException();
                return true;
            default:
                return super.onTransact(code, data, reply, flags);
        }
    }

    // A present flag and a safe-parcel object, which the service reads past.
    private static void skipParcelable(Parcel data) {
        if (data.readInt() == 0) return;
        data.setDataPosition(SafeParcelReader.validateObjectHeader(data));
    }

    // Field 3 of a location request's target: the callback binder.
    private static IBinder callbackOf(Parcel data) {
        int end = SafeParcelReader.validateObjectHeader(data);
        IBinder callback = null;
        while (data.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(data);
            if (SafeParcelReader.getFieldId(header) == 3) callback = SafeParcelReader.readIBinder(data, header);
            else SafeParcelReader.skipUnknownField(data, header);
        }
        return callback;
    }

    private void answer(IBinder callback) throws RemoteException {
        Location newest = null;
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        for (String provider : manager.getProviders(true)) {
            Location location = manager.getLastKnownLocation(provider);
            if (location != null && (newest == null || location.getTime() > newest.getTime())) newest = location;
        }
        Parcel parcel = Parcel.obtain();
        try {
            parcel.writeInt(0);
            parcel.writeString(null);
            parcel.writeInt(newest == null ? 0 : 1);
            if (newest != null) newest.writeToParcel(parcel, 0);
            parcel.setDataPosition(0);
            callback.transact(1, parcel, null, FLAG_ONEWAY);
        } finally {
            parcel.recycle();
        }
    }

    private void writeCancelToken(Parcel reply) {
        reply.writeNoException();
        reply.writeStrongBinder(new ICancelToken.Stub() {
            @Override
            public void cancel() {
                canceled = true;
            }
        });
    }
}
