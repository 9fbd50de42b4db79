package client;

import android.os.Parcelable;

/** How a client session was started. */
public interface ClientSession extends Parcelable {
}
