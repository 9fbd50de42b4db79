/*
 * Of the three kinds, only Deferred carries a Config. Its reuse Slot holds a volatile value that
 * load reads, so a write from another thread is seen.
 */
package app.init

/** How a client session starts: pending, at once, or deferred until its config holds a value. */
sealed class ClientSession

class Pending : ClientSession()

class Immediate : ClientSession()

class Deferred(@JvmField val config: Config) : ClientSession() {
    class Config {
        @JvmField val reuse = Slot()
    }

    class Slot {
        @Volatile @JvmField var value: Any? = null

        fun load(): Any? = value
    }
}
