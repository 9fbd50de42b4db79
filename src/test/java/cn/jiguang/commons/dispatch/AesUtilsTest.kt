/*
 * Checks that AesUtils round-trips both strings and raw bytes, and that a change of key or IV
 * changes the output.
 */
package cn.jiguang.commons.dispatch

import android.util.Base64
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AesUtilsTest {
    @Test
    fun roundTripsAndAWrongKeyDoesNotGiveTheTextBack() {
        // Sixteen characters, the length of an AES-128 key.
        val key = "0123456789abcdef"
        val sealed = AesUtils.encrypt("solar yield 42 kWh", key)
        // The decoded output is a whole number of 16-byte AES blocks.
        assertEquals(0, Base64.decode(sealed, Base64.NO_WRAP).size % 16)
        assertNotEquals(sealed, AesUtils.encrypt("solar yield 42 kWh", "fedcba9876543210"))
        assertEquals("solar yield 42 kWh", AesUtils.decrypt(sealed, key))
        // Decrypting with the wrong key has to return something other than the text; if it threw,
        // the test would fail.
        assertNotEquals("solar yield 42 kWh", AesUtils.decrypt(sealed, "fedcba9876543210"))

        val bytes = byteArrayOf(0, 1, 2, 3, -1)
        val b64 = AesUtils.encryptToBase64(bytes, key, "ivivivivivivivIV")
        assertArrayEquals(bytes, AesUtils.decryptFromBase64(b64, key, "ivivivivivivivIV"))
        // Using the key as the IV changes the result, so the IV takes part in the encryption.
        assertNotEquals(AesUtils.encryptToBase64(bytes, key, key), b64)
    }
}
