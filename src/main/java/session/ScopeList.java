/*
 * Carries a list of scope strings and an on/off flag across a Parcel. writeToParcel stores the
 * flag as an int, so any reader must take that int before the string list.
 */
package session;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/** A list of scopes and whether they apply; the flag is written before the list. */
public final class ScopeList implements Parcelable {
    public final List<String> scopes;
    public final boolean enabled;

    public ScopeList(List<String> scopes, boolean enabled) {
        this.scopes = scopes;
        this.enabled = enabled;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // true is written as 1 and false as 0.
        dest.writeInt(enabled ? 1 : 0);
        dest.writeStringList(scopes);
    }

    public static final Parcelable.Creator<ScopeList> CREATOR = new app.parcel.TypedCreator<>(19);
}
