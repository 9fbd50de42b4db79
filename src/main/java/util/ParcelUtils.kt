/*
 * Helpers for parcelling a set of strings: writeItems writes the size and then each string, and
 * readNextItem reads one string per call inside a loop the caller drives.
 */
package util

import android.os.Parcel

object ParcelUtils {
    /** Reads the item at index into items; returns the index of the next one. */
    @JvmStatic
    fun readNextItem(parcel: Parcel, items: LinkedHashSet<String>, index: Int, step: Int): Int {
        // !! throws NullPointerException if the parcel holds a null string here, and a duplicate
        // leaves the set unchanged.
        items.add(parcel.readString()!!)
        return index + step
    }

    @JvmStatic
    fun writeItems(parcel: Parcel, items: Set<String>) {
        parcel.writeInt(items.size)
        items.forEach(parcel::writeString)
    }
}
