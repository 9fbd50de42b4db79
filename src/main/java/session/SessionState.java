/*
 * Stores a saved session as final fields and flattens it into a Parcel. The long constructor sets
 * every field except amount, which stays null. The Amount constructor sets only amount, nulls or
 * zeroes the rest, and starts with an empty services map. The protected no-argument constructor
 * delegates to the long one with nulls, false and an empty map. writeToParcel skips amount and
 * writes the other fields in declaration order, putting a 0/1 int marker before optional values
 * and a count before the services entries.
 */
package session;

import android.os.Parcel;
import android.os.Parcelable;

import client.ClientSession;
import com.stripe.android.ui.core.Amount;
import geo.LocationInfo;
import model.AccountInfo;
import model.ConnectionMode;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A saved session: the account it pays for, the current client and the session's settings, and the
 * amount the card form shows (null when the session only sets a card up). The analytics session
 * markers {@link LocalSession} and {@link RemoteSession} are sessions without values. The app.parcel
 * creator reads what writeToParcel writes, in the same order.
 */
public class SessionState implements Parcelable {
    /**
     * Set only by the Amount constructor and never written by writeToParcel.
     */
    public final Amount amount;
    public final AccountInfo account;
    public final String token;
    public final String user;
    public final ClientInfo current;
    public final LocationInfo location;
    public final boolean active;
    /**
     * The long constructor stores the caller's map itself, without copying it. The other two
     * constructors start with an empty LinkedHashMap, so services is non-null for them.
     */
    public final Map<String, Boolean> services;
    public final ScopeList scopes;
    public final boolean flag1;
    public final boolean flag2;
    public final ClientSession clientSession;
    public final String sessionId;
    public final ConnectionMode mode;

    public SessionState(AccountInfo account, String token, String user, ClientInfo current, LocationInfo location,
            boolean active, Map<String, Boolean> services, ScopeList scopes, boolean flag1, boolean flag2,
            ClientSession clientSession, String sessionId, ConnectionMode mode) {
        this.amount = null;
        this.account = account;
        this.token = token;
        this.user = user;
        this.current = current;
        this.location = location;
        this.active = active;
        this.services = services;
        this.scopes = scopes;
        this.flag1 = flag1;
        this.flag2 = flag2;
        this.clientSession = clientSession;
        this.sessionId = sessionId;
        this.mode = mode;
    }

    protected SessionState() {
        // Passing an empty LinkedHashMap rather than null keeps services.size() in writeToParcel
        // from failing on this path.
        this(null, null, null, null, null, false, new LinkedHashMap<>(), null, false, false, null, null, null);
    }

    public SessionState(Amount amount) {
        this.amount = amount;
        account = null;
        token = null;
        user = null;
        current = null;
        location = null;
        active = false;
        services = new LinkedHashMap<>();
        scopes = null;
        flag1 = false;
        flag2 = false;
        clientSession = null;
        sessionId = null;
        mode = null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(account, flags);
        dest.writeString(token);
        dest.writeString(user);
        // current has no presence marker, unlike location and scopes, so it must be non-null when
        // writeToParcel runs.
        current.writeToParcel(dest, flags);
        writeOptional(dest, location, flags);
        dest.writeInt(active ? 1 : 0);
        // Writes the count first, then each key followed by 1 or 0; for example {"a"=true} writes
        // 1, "a", 1. A null value throws NullPointerException when it is unboxed.
        dest.writeInt(services.size());
        for (Map.Entry<String, Boolean> service : services.entrySet()) {
            dest.writeString(service.getKey());
            dest.writeInt(service.getValue() ? 1 : 0);
        }
        writeOptional(dest, scopes, flags);
        dest.writeInt(flag1 ? 1 : 0);
        dest.writeInt(flag2 ? 1 : 0);
        dest.writeParcelable(clientSession, flags);
        dest.writeString(sessionId);
        // A null mode writes only 0; otherwise it writes 1 and then the constant's name() string.
        if (mode == null) {
            dest.writeInt(0);
        } else {
            dest.writeInt(1);
            dest.writeString(mode.name());
        }
    }

    /**
     * Writes 0 for null; otherwise writes 1 followed by the value's own writeToParcel output, so
     * the int tells a reader whether a value follows.
     */
    private static void writeOptional(Parcel dest, Parcelable value, int flags) {
        if (value == null) {
            dest.writeInt(0);
        } else {
            dest.writeInt(1);
            value.writeToParcel(dest, flags);
        }
    }

    /**
     * Android's Parcelable contract looks this static field up by the name CREATOR.
     */
    public static final Parcelable.Creator<SessionState> CREATOR = new app.parcel.TypedCreator<>(20);
}
