/*
 * Forwards each optional safe-parcel field to SafeParcelWriter under the caller's field id. The
 * false passed last is what makes a null value write nothing at all, not even a header. Each
 * helper covers one value type: a Parcelable with its write flags, a binder, a string, a string
 * list, or a typed list of Parcelables.
 */
package location;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import java.util.List;

/** Safe-parcel fields that may be null: a null field is left out, so the reader keeps its default. */
public final class SafeFields {
    /**
     * Holds only static helpers, so it is never instantiated.
     */
    private SafeFields() {
    }

    public static void parcelable(Parcel parcel, int id, Parcelable value, int flags) {
        SafeParcelWriter.writeParcelable(parcel, id, value, flags, false);
    }

    public static void binder(Parcel parcel, int id, IBinder value) {
        SafeParcelWriter.writeIBinder(parcel, id, value, false);
    }

    public static void string(Parcel parcel, int id, String value) {
        SafeParcelWriter.writeString(parcel, id, value, false);
    }

    public static void strings(Parcel parcel, int id, List<String> value) {
        SafeParcelWriter.writeStringList(parcel, id, value, false);
    }

    public static <T extends Parcelable> void list(Parcel parcel, int id, List<T> value) {
        SafeParcelWriter.writeTypedList(parcel, id, value, false);
    }
}
