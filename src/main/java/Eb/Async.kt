/*
 * The class is sealed, so a when over e_2 can cover all four states without an else branch.
 */
package Eb

/** How a piece of work is going: not started (d_2), running (b_2), done with a value (c_2) or failed (a_2). */
sealed class e_2

object d_2 : e_2()

class b_2 : e_2()

class c_2(@JvmField val a: Any?) : e_2()

class a_2(@JvmField val a: Throwable) : e_2()
