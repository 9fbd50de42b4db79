/*
 * Holds a secure store's options and CipherFactory, both fixed at construction, and a
 * storageCipher that stays null until assigned. ResultCallback carries each step's value or
 * exception.
 */
package app.securestorage

import javax.crypto.Cipher

/** Gets the outcome of a secure storage step. */
interface ResultCallback<T> {
    fun onSuccess(value: T)

    fun onError(error: Exception)
}

/** Makes the cipher that encrypts stored values from the options and an unlocked cipher. */
fun interface CipherFactory {
    fun createStorageCipher(options: Map<String, Any?>, cipher: Cipher?): Any
}

/** The secure storage's state: its options, cipher factory and the storage cipher once unlocked. */
class SecureStorage(@JvmField val options: Map<String, Any?>, @JvmField val cipherFactory: CipherFactory) {
    @JvmField
    var storageCipher: Any? = null
}
