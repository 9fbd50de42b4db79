package androidx.lifecycle

/** A lifecycle's owner, under its renamed name. */
typealias G_2 = LifecycleOwner

/** A lifecycle's state, under its renamed name. */
typealias u_2 = Lifecycle.State
