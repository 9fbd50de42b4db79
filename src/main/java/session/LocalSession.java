/*
 * One shared marker instance. It writes nothing to a parcel, and its creator returns INSTANCE, so
 * identity checks still hold after unparceling.
 */
package session;

import android.os.Parcel;

/** The analytics session this screen started itself; closing it ends analytics. */
public final class LocalSession extends SessionState {
    public static final LocalSession INSTANCE = new LocalSession();

    public static final Creator<LocalSession> CREATOR = new MarkerCreator<>(INSTANCE, LocalSession[]::new);

    private LocalSession() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
