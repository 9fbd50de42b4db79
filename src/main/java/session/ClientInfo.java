/*
 * Holds four strings and writes them to a parcel in field order; any of them may be null.
 */
package session;

import android.os.Parcel;
import android.os.Parcelable;

/** The client a session serves: four values, written in constructor order. */
public final class ClientInfo implements Parcelable {
    public final String a;
    public final String b;
    public final String c;
    public final String d;

    public ClientInfo(String a, String b, String c, String d) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A parcel is read back in the order it was written, so the reader must take four strings
        // in this same order.
        dest.writeString(a);
        dest.writeString(b);
        dest.writeString(c);
        dest.writeString(d);
    }

    public static final Parcelable.Creator<ClientInfo> CREATOR = new app.parcel.TypedCreator<>(21);
}
