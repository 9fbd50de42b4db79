/*
 * One shared marker instance. It writes nothing to a parcel, and its creator returns INSTANCE, so
 * identity checks still hold after unparceling.
 */
package session;

import android.os.Parcel;

/** An analytics session another screen started; closing this screen leaves it running. */
public final class RemoteSession extends SessionState {
    public static final RemoteSession INSTANCE = new RemoteSession();

    public static final Creator<RemoteSession> CREATOR = new MarkerCreator<>(INSTANCE, RemoteSession[]::new);

    private RemoteSession() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
