/*
 * Indexed by Ed.N1_2 ordinal: BillingAddress holds 1 and every other entry holds 0.
 */
package Wc

object h_2 {
    /** 1 for the field types that stand for the billing address. */
    @JvmField
    val `$SwitchMap$Ed$N1_2` = IntArray(Ed.N1_2.values().size).also { it[Ed.N1_2.BillingAddress.ordinal] = 1 }
}
