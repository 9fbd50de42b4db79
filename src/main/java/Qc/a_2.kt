package Qc

/** The details an address sheet collects: a name, b address, c phone, d whether its checkbox is ticked. */
class a_2(@JvmField val a: String?, @JvmField val b: Address?, @JvmField val c: String?, @JvmField val d: Boolean?) {
    /** a city, b country, c and d the address lines, e postal code, f state. */
    class Address(
        @JvmField val a: String?,
        @JvmField val b: String?,
        @JvmField val c: String?,
        @JvmField val d: String?,
        @JvmField val e: String?,
        @JvmField val f: String?,
    )
}
