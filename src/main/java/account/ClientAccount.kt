package account

/** The account of a session's client. */
interface ClientAccount : android.os.Parcelable
