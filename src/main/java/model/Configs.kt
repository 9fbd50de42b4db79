package model

import android.os.Parcelable

/** A client's configuration. */
interface ClientConfig : Parcelable

/** A connection's details. */
interface ConnectionInfo : Parcelable

/** What a response is configured with. */
interface ResponseConfig : Parcelable
