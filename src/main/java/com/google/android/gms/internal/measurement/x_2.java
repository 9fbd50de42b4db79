/*
 * Stores an optional parcelable behind an int marker, 0 for null and 1 for present; a reads back
 * the layout that c writes.
 */
package com.google.android.gms.internal.measurement;

import android.os.Parcel;
import android.os.Parcelable;

/** Writes and reads a parcelable that may be null. */
public final class x_2 {
    private x_2() {
    }

    public static void c(Parcel parcel, Parcelable value) {
        if (value == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            value.writeToParcel(parcel, 0);
        }
    }

    public static Parcelable a(Parcel parcel, Parcelable.Creator<? extends Parcelable> creator) {
        // Any non-zero marker counts as present.
        return parcel.readInt() == 0 ? null : creator.createFromParcel(parcel);
    }
}
