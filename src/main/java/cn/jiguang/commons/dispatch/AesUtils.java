/*
 * Encrypts and decrypts strings with AES and carries the ciphertext as Base64 text. The encrypt
 * and decrypt entry points use the same string as both key and IV, and they turn null input or any
 * failure into an empty string after reporting it. The work is done in doCipher, which reuses one
 * Cipher per thread through a weakly held CipherHolder. It calls init again only when the key, IV
 * or direction differs from that holder's previous call.
 */
package cn.jiguang.commons.dispatch;

import app.core3.ErrorReporter;

import android.text.TextUtils;
import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.Objects;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES加密解密工具类
 */
public final class AesUtils {

    /**
     * Each thread has its own holder, so calls on different threads never share a Cipher. The
     * WeakReference lets the garbage collector drop an idle holder; doCipher then builds a new
     * one.
     */
    private static final ThreadLocal<WeakReference<CipherHolder>> cipherCache = new CipherHolderThreadLocal();

    /**
     * 加密
     *
     * @param content    内容
     * @param signString 密钥
     * @return 字符串
     */
    public static String encrypt(String content, String signString) {
        // Null content or key gives an empty string, never null, so callers can treat an empty
        // result as failure.
        if (null == content || signString == null) {
            return "";
        }
        try {
            // The key string also serves as the IV. The plaintext is UTF-8 encoded before
            // ciphering.
            return encryptToBase64(content.getBytes("UTF-8"), signString, signString);
        } catch (Throwable e) {
            ErrorReporter.report("SECURE", new StringBuilder("failed to aes encrypt: "), e);
            return "";
        }
    }

    /**
     * 解密
     *
     * @param content    base64密文
     * @param signString 密钥
     * @return 明文
     */
    public static String decrypt(String content, String signString) {
        if (null == content || signString == null) {
            return "";
        }
        try {
            // The Base64 text is decoded and deciphered, and the bytes are read back as UTF-8.
            // Wrong key, corrupt input or bad padding lands in the catch below and yields an empty
            // string.
            byte[] bytes = decryptFromBase64(content, signString, signString);
            return new String(bytes, "UTF-8");
        } catch (Throwable e) {
            ErrorReporter.report("SECURE", new StringBuilder("failed to aes decrypt: "), e);
            return "";
        }
    }

    /**
     * 进行AES加密并返回Base64EncodedString格式的字符串(适用于字节数据)
     *
     * @param valueToEnc 入参明文字节数组
     * @param signString 密钥
     * @param ivString   向量
     * @return Base64EncodedString
     */
    public static String encryptToBase64(byte[] valueToEnc, String signString, String ivString)
        throws UnsupportedEncodingException, InvalidAlgorithmParameterException,
        InvalidKeyException, NoSuchAlgorithmException, BadPaddingException,
        IllegalBlockSizeException, NoSuchPaddingException {
        if (valueToEnc == null || signString == null || ivString == null) {
            return null;
        }
        byte[] eValue = doCipher(valueToEnc, signString, ivString, true);
        // NO_WRAP keeps the Base64 output on one line, which matches the NO_WRAP flag used when
        // decoding in decryptFromBase64.
        return Base64.encodeToString(eValue, Base64.NO_WRAP);
    }

    /**
     * 先进行Base64解码然后再进行解密返回解密后的字节数组
     *
     * @param encryptedValue Base64EncodedString
     * @param signString     密钥
     * @param ivString       向量
     * @return 明文字符串的bytes
     */
    public static byte[] decryptFromBase64(String encryptedValue, String signString, String ivString)
        throws UnsupportedEncodingException, InvalidAlgorithmParameterException,
        InvalidKeyException, NoSuchAlgorithmException, BadPaddingException,
        IllegalBlockSizeException, NoSuchPaddingException {
        if (encryptedValue == null || signString == null || ivString == null) {
            return null;
        }
        // A malformed Base64 string throws IllegalArgumentException here, before any cipher work.
        byte[] decode = Base64.decode(encryptedValue, Base64.NO_WRAP);
        return doCipher(decode, signString, ivString, false);
    }

    /**
     * AES 加解密
     *
     * @param textBytes  明文或者密文
     * @param signString 签名key
     * @param ivString   向量
     * @param encrypt    true加密|false解密
     * @return byte[]
     */
    public static byte[] doCipher(byte[] textBytes, String signString, String ivString,
        boolean encrypt) throws UnsupportedEncodingException,
        InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException,
        BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        if (null == signString || ivString == null || textBytes == null) {
            return null;
        }
        CipherHolder cipherHolder = null;
        // Either the reference or its target may be missing, on a first call or after collection.
        // Both cases fall through to building a new holder.
        WeakReference<CipherHolder> reference = cipherCache.get();
        if (reference != null) {
            cipherHolder = reference.get();
        }
        if (cipherHolder == null || cipherHolder.cipher == null) {
            Cipher cipher = Cipher.getInstance(CipherConstants.transformation);
            cipherHolder = new CipherHolder(cipher);
            cipherCache.set(new WeakReference<>(cipherHolder));
        }

        try {

            // Init is skipped only when key, IV and mode all match the holder's last call. This
            // relies on the JCA rule that doFinal returns the Cipher to its freshly initialized
            // state. Any difference in one of the three leads to a full init below.
            if (TextUtils.equals(cipherHolder.lastKey, signString)
                && TextUtils.equals(cipherHolder.lastIv, ivString)
                && Objects.equals(cipherHolder.lastEncrypt, encrypt)) {
                // have no change, do cipher
                return cipherHolder.cipher.doFinal(textBytes);
            }

            SecretKeySpec seckey;
            if (TextUtils.isEmpty(signString)) {
                seckey = new SecretKeySpec(new byte[0], CipherConstants.algorithm);
            } else {
                // The key is cut in half by character count and the UTF-8 bytes of the halves are
                // joined. For "abcdef", length is 3, the halves are "abc" and "def", and b holds
                // those 6 bytes in order.
                int length = signString.length() / 2;
                byte[] b1 = signString.substring(0, length).getBytes("UTF-8");
                byte[] b2 = signString.substring(length).getBytes("UTF-8");
                byte[] b = new byte[b1.length + b2.length];
                System.arraycopy(b1, 0, b, 0, b1.length);
                System.arraycopy(b2, 0, b, b1.length, b2.length);
                seckey = new SecretKeySpec(b, CipherConstants.algorithm);
            }

            // The IV bytes are the UTF-8 encoding of ivString. The chosen transformation decides
            // whether that length is accepted.
            IvParameterSpec iv = new IvParameterSpec(ivString.getBytes("UTF-8"));
            cipherHolder.cipher.init(encrypt ? Cipher.ENCRYPT_MODE : Cipher.DECRYPT_MODE, seckey, iv);

            // These fields are recorded only after init succeeds, so a failed init never leaves a
            // holder that claims a key it does not hold.
            cipherHolder.lastKey = signString;
            cipherHolder.lastIv = ivString;
            cipherHolder.lastEncrypt = encrypt;

            return cipherHolder.cipher.doFinal(textBytes);
        } catch (Throwable e) {
            // if error occurs, do clean job
            cipherCache.remove();
            // The failed holder was dropped just above, so the next call on this thread starts
            // from a new Cipher. The original exception still reaches the caller.
            throw e;
        }
    }
}
