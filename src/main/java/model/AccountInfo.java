package model;

import android.os.Parcelable;

/** The account a session or record belongs to. */
public interface AccountInfo extends Parcelable {
}
