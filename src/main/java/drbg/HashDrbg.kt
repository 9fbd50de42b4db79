/*
 * Holds a DRBG's state and two steps: derive stretches input through repeated digests, and update
 * refreshes a key and block by AES counter-mode encryption.
 */
package drbg

import app.core3.TypedHolder
import org.bouncycastle.crypto.Digest
import org.bouncycastle.crypto.engines.AESEngine
import org.bouncycastle.crypto.params.KeyParameter

/**
 * A DRBG's state: the seed is derived with the digest (Hash_df), and the value and constant are
 * the AES-256 key and block that update mixes the seed material into.
 */
class HashDrbg {
    @JvmField var reseedCounter = 0L
    @JvmField var predictionResistant = false
    lateinit var entropySource: TypedHolder
    lateinit var digest: Digest
    @JvmField var digestBits = 0
    @JvmField var securityStrength = 0
    @JvmField var seedLength = 0
    lateinit var value: ByteArray
    lateinit var constant: ByteArray

    /** Hash_df: bits of output from the digest over counter, bit count and input. */
    fun derive(bits: Int, input: ByteArray): ByteArray {
        // Rounds bits up to whole bytes. For example, 440 bits gives 55 bytes; with a 32-byte
        // digest that takes two rounds, and the second round copies only 23 bytes. 0 bits returns
        // an empty array.
        val out = ByteArray((bits + 7) / 8)
        val block = ByteArray(digest.digestSize)
        var counter = 1
        var offset = 0
        while (offset < out.size) {
            // The counter goes in as a single byte and bits as four big-endian bytes; doFinal
            // resets the digest, so each round starts fresh.
            digest.update(counter.toByte())
            for (shift in intArrayOf(24, 16, 8, 0)) digest.update((bits ushr shift).toByte())
            digest.update(input, 0, input.size)
            digest.doFinal(block, 0)
            val n = minOf(block.size, out.size - offset)
            System.arraycopy(block, 0, out, offset, n)
            offset += n
            counter++
        }
        return out
    }

    /** Mixes the material into key and block, in place: each becomes its share of the cipher stream xor the material. */
    fun update(material: ByteArray, key: ByteArray, block: ByteArray) {
        val cipher = AESEngine.newInstance()
        cipher.init(true, KeyParameter(key))
        // The stream spans the key plus the block, which is 48 bytes (three blocks) for a 32-byte
        // key; material must be at least that long, or indexing throws.
        val stream = ByteArray(key.size + block.size)
        var offset = 0
        while (offset < stream.size) {
            // Increments the block as a big-endian counter before each encryption, carrying into
            // the next byte only when a byte wraps to zero, so an all-0xFF block becomes all zero.
            for (i in block.indices.reversed()) {
                block[i] = (block[i] + 1).toByte()
                if (block[i] != 0.toByte()) break
            }
            cipher.processBlock(block, 0, stream, offset)
            offset += block.size
        }
        for (i in stream.indices) stream[i] = (stream[i].toInt() xor material[i].toInt()).toByte()
        System.arraycopy(stream, 0, key, 0, key.size)
        System.arraycopy(stream, key.size, block, 0, block.size)
    }
}
