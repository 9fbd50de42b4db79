/*
 * Chains window controller types by API level. Each subclass only passes the window and its
 * wrapper up to t0_2, which keeps them as a and b.
 */
package b2

import android.view.Window

/** Controls the window's system bars; each API level's variant extends the one before. */
open class t0_2(@JvmField val a: Window, @JvmField val b: app.compat.ObjectWrapper)

open class u0(window: Window, keyboard: app.compat.ObjectWrapper) : t0_2(window, keyboard)

open class v0(window: Window, keyboard: app.compat.ObjectWrapper) : u0(window, keyboard)

class w0(window: Window, keyboard: app.compat.ObjectWrapper) : v0(window, keyboard)
