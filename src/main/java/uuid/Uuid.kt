/*
 * Immutable 128-bit identifier stored as two longs, with unsigned ordering, value equality and a
 * 36-character hexadecimal string form.
 */
package uuid

import util.writeHex
import java.io.Serializable

class Uuid(val mostSignificantBits: Long, val leastSignificantBits: Long) :
    Comparable<Uuid>, Serializable {

    companion object {
        @JvmField
        val NIL = Uuid(0, 0)
    }

    /**
     * The halves compare as unsigned, so a high half of 0x8000000000000000, which is negative as a
     * Long, sorts after 0x7FFFFFFFFFFFFFFF; the low half decides only on a tie.
     */
    override fun compareTo(other: Uuid): Int = when {
        mostSignificantBits != other.mostSignificantBits ->
            mostSignificantBits.toULong().compareTo(other.mostSignificantBits.toULong())
        else -> leastSignificantBits.toULong().compareTo(other.leastSignificantBits.toULong())
    }

    override fun equals(other: Any?) = when {
        this === other -> true
        other !is Uuid -> false
        else -> mostSignificantBits == other.mostSignificantBits
                && leastSignificantBits == other.leastSignificantBits
    }

    override fun hashCode() = (mostSignificantBits xor leastSignificantBits).hashCode()

    override fun toString(): String {
        // Dashes at indices 8, 13, 18 and 23 split the 36 bytes into groups of 8, 4, 4, 4 and 12
        // characters.
        val data = ByteArray(36)
        val mostSigBits = mostSignificantBits
        val leastSigBits = leastSignificantBits

        writeHex(mostSigBits, data, 0, 0, 4)
        data[8] = '-'.toByte()

        writeHex(mostSigBits, data, 9, 4, 6)
        data[13] = '-'.toByte()

        writeHex(mostSigBits, data, 14, 6, 8)
        data[18] = '-'.toByte()

        writeHex(leastSigBits, data, 19, 0, 2)
        data[23] = '-'.toByte()

        writeHex(leastSigBits, data, 24, 2, 8)

        return data.toString(Charsets.US_ASCII)
    }
}
