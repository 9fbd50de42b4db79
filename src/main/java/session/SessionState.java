package session;

import android.os.Parcelable;

/**
 * Marker for session values; extending Parcelable lets them be parcelled.
 */
public interface SessionState extends Parcelable {}
