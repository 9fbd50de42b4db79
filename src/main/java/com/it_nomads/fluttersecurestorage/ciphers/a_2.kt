/*
 * Declares a key cipher's methods only; the signatures let two of them take null input and let k
 * return no Cipher.
 */
package com.it_nomads.fluttersecurestorage.ciphers

import android.content.Context
import java.security.Key
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

/** The secure storage's key cipher: unwraps (l) and wraps (p) the AES key, deletes its own key (d). */
interface a_2 {
    fun l(data: ByteArray?): Key

    fun p(key: SecretKeySpec?): ByteArray

    fun d()

    fun k(context: Context?): Cipher?
}
