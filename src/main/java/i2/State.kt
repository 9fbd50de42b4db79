/*
 * Each state carries a version: failure and nothing-read use -1, a read keeps its own, and closed
 * uses Int.MAX_VALUE, higher than any version a read can carry.
 */
package i2

/** A data store's cached state; a is its version. */
abstract class k0_2(@JvmField val a: Int)

/** Reading the data failed. */
class c0_2(@JvmField val error: Throwable) : k0_2(-1)

/** The data read at version a. */
class e_2(@JvmField val value: Any?, version: Int) : k0_2(version)

/** The store is closed: its state no longer changes. */
class a0_2(@JvmField val error: Throwable) : k0_2(Int.MAX_VALUE)

/** Nothing read yet (b). */
class l0_2 private constructor() : k0_2(-1) {
    companion object {
        @JvmField
        val b = l0_2()
    }
}
