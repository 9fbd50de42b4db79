/*
 * A checked exception that carries media3's decoder query failure as its cause.
 */
package mediacodec;

/** The device's codec list could not be read. */
public final class DecodingException extends Exception {
    public DecodingException(Throwable cause) {
        super(cause);
    }
}
