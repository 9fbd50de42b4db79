package Pc

/** Whether a billing field is collected. */
enum class m0_2 { Automatic, Never, Always }

/** Whether the billing address is collected. */
enum class l0_2 { Automatic, Never, Full }

/** What billing details a form collects: name (a), phone (b), email (c), address (d). */
class o0_2(@JvmField val a: m0_2, @JvmField val b: m0_2, @JvmField val c: m0_2, @JvmField val d: l0_2)
