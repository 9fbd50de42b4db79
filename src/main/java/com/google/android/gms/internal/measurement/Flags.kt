/*
 * Declares measurement flag sets as singletons that Java reads: b3_2 holds the flags, Z2_2.b is a
 * stateless supplier that returns that same b3_2 on every get, and i3_2 and r3_2 each expose one
 * instance whose Memo holds a fresh set object. JvmField makes every member a plain field, so Java
 * reads them without getters.
 */
package com.google.android.gms.internal.measurement

import app.compat.FlagRegistry.Flag
import java.util.function.Supplier

/** The measurement flag set that readers take from Z2_2.b before reading one of its flags. */
object b3_2 {
    /**
     * All these flags are built together the first time b3_2 is touched; each name is measurement.
     * plus its field's name, so a flag can be traced from its field.
     */
    @JvmField val c = Flag("measurement.c", false)
    @JvmField val e = Flag("measurement.e", 0L)
    @JvmField val f = Flag("measurement.f", "")
    @JvmField val g = Flag("measurement.g", "")
    @JvmField val h = Flag("measurement.h", 0L)
    @JvmField val i = Flag("measurement.i", 0L)
    @JvmField val m = Flag("measurement.m", 0L)
    @JvmField val q = Flag("measurement.q", 0L)
    @JvmField val r = Flag("measurement.r", 0L)
    @JvmField val s = Flag("measurement.s", 0L)
    @JvmField val t = Flag("measurement.t", 0L)
    @JvmField val x = Flag("measurement.x", 0L)
    @JvmField val X = Flag("measurement.X", "")
    @JvmField val Y = Flag("measurement.Y", "")
    @JvmField val g0 = Flag("measurement.g0", 0L)
    @JvmField val q0 = Flag("measurement.q0", 0L)
    @JvmField val O = Flag("measurement.O", 0L)
    @JvmField val h0 = Flag("measurement.h0", 0L)
    @JvmField val i0 = Flag("measurement.i0", 0L)
    @JvmField val k0 = Flag("measurement.k0", 0L)
    @JvmField val J = Flag("measurement.J", "")
}

object Z2_2 {
    @JvmField
    val b = Supplier { b3_2 }
}

/** A feature's flag set behind a memoized supplier: b.a.a is the set. */
open class FlagSet(set: Any) {
    @JvmField
    val a = Memo(set)
}

class Memo(@JvmField val a: Any)

class j3_2

class s3_2

class i3_2 private constructor() : FlagSet(j3_2()) { companion object { @JvmField val b = i3_2() } }

class r3_2 private constructor() : FlagSet(s3_2()) { companion object { @JvmField val b = r3_2() } }

object k3_2 { @JvmField val b = Flag("measurement.k3", false) }

object t3 { @JvmField val a = Flag("measurement.t3", false) }
