package geo;

import android.os.Parcelable;

/** Where a session's client is. */
public interface LocationInfo extends Parcelable {
}
