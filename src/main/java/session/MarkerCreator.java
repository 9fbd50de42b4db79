/*
 * Returns its one stored instance for any parcel, and builds arrays through the given function.
 */
package session;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.function.IntFunction;

/** Reads a session marker back: a marker writes nothing, so any parcel gives its one instance. */
final class MarkerCreator<T extends SessionState> implements Parcelable.Creator<T> {
    private final T instance;
    private final IntFunction<T[]> arrays;

    MarkerCreator(T instance, IntFunction<T[]> arrays) {
        this.instance = instance;
        this.arrays = arrays;
    }

    @Override
    public T createFromParcel(Parcel source) {
        // Nothing is read here, so a marker's writeToParcel must write nothing as well, or later
        // reads start at the wrong place.
        return instance;
    }

    @Override
    public T[] newArray(int size) {
        return arrays.apply(size);
    }
}
