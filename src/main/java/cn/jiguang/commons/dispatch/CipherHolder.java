/*
 * The cipher is fixed at construction, while the three last-used fields start null, lastEncrypt
 * included because it is a boxed Boolean.
 */
package cn.jiguang.commons.dispatch;

import javax.crypto.Cipher;

/** A thread's cipher with the key, iv and mode it was last initialised with. */
final class CipherHolder {
    final Cipher cipher;
    String lastKey;
    String lastIv;
    Boolean lastEncrypt;

    CipherHolder(Cipher cipher) {
        this.cipher = cipher;
    }
}
