package auth

/** A session's authorization token. */
interface AuthToken : android.os.Parcelable
