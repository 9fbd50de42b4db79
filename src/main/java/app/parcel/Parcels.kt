/*
 * Helpers for writing Parcelable data. TypedCreator and the CREATOR fields hand reading over to a
 * shared ParcelableCreator chosen by a type number. The Parcel extensions write an optional value
 * as a 0 or 1 flag followed by the value. StringPair is a base class for parcelables made of two
 * strings, with a creator that reads them back in the same order. Each data class writes its
 * fields in the order its parcel constructor reads them.
 */
package app.parcel

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable

/** A creator for one class, typed, that hands on to the shared creator of its type. */
@Suppress("UNCHECKED_CAST")
class TypedCreator<T>(type: Int) : Parcelable.Creator<T> {
    private val creator = ParcelableCreator(type)

    /**
     * The cast to T is unchecked, so the type number must match T.
     */
    override fun createFromParcel(parcel: Parcel) = creator.createFromParcel(parcel) as T

    override fun newArray(size: Int) = creator.newArray(size) as Array<T?>
}

/** Writes a presence flag, then the value inline when there is one. */
fun Parcel.writeOptional(value: Parcelable?, flags: Int) {
    // For example, null writes only 0, while a value writes 1 and then its fields, so a reader
    // checks the flag first.
    writeInt(if (value == null) 0 else 1)
    value?.writeToParcel(this, flags)
}

fun Parcel.writeOptionalInt(value: Int?) {
    writeInt(if (value == null) 0 else 1)
    // For example, 5 writes 1 and then 5, while null writes only 0.
    if (value != null) writeInt(value)
}

fun Parcel.writeBoolean(value: Boolean) = writeInt(if (value) 1 else 0)

/** A parcelable of two strings, written in order. */
abstract class StringPair(private val first: String?, private val second: String?) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(first)
        dest.writeString(second)
    }

    companion object {
        /**
         * Reads the two strings in the order writeToParcel wrote them and passes them to make; the
         * reified T lets newArray build a real Array<T?>.
         */
        inline fun <reified T> creator(crossinline make: (String?, String?) -> T) = object : Parcelable.Creator<T> {
            override fun createFromParcel(parcel: Parcel) = make(parcel.readString(), parcel.readString())

            override fun newArray(size: Int) = arrayOfNulls<T>(size)
        }
    }
}

/** A bundle of values handed between screens. */
data class ParcelBundle(val values: Bundle?) : Parcelable {
    /**
     * Reads the bundle with this class's loader so that Parcelable values inside it can be
     * rebuilt.
     */
    constructor(parcel: Parcel) : this(parcel.readBundle(ParcelBundle::class.java.classLoader))

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeBundle(values)

    companion object {
        @JvmField val CREATOR = ParcelableCreator(0)
    }
}

/** The labels of a scene's parts, in drawing order. */
data class SceneLabels(val labels: List<String>?) : Parcelable {
    /**
     * createStringArrayList reads back what writeStringList wrote, including a null list.
     */
    constructor(parcel: Parcel) : this(parcel.createStringArrayList())

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeStringList(labels)

    companion object {
        @JvmField val CREATOR = ParcelableCreator(1)
    }
}

/** Where a text is anchored, as fractions of its box. */
data class TextAnchor(val x: Float, val y: Float) : Parcelable {
    /**
     * Reads x and then y, the order writeToParcel writes them in.
     */
    constructor(parcel: Parcel) : this(parcel.readFloat(), parcel.readFloat())

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeFloat(x)
        dest.writeFloat(y)
    }

    companion object {
        @JvmField val CREATOR = ParcelableCreator(2)
    }
}
