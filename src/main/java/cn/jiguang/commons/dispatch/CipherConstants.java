/*
 * Transformation and algorithm names in javax.crypto form: AES in CBC mode with PKCS5 padding.
 */
package cn.jiguang.commons.dispatch;

final class CipherConstants {
    static String transformation = "AES/CBC/PKCS5Padding";
    static String algorithm = "AES";
}
