package bridge.clipboard;

/**
 * An error that the bridge API reports to Dart with its code and details.
 */
public final class BridgeException extends Exception {


    public final String code;
    public final String details;
    public final String message;

    public BridgeException(String code, String message, String details) {
        this.code = code;
        this.message = message;
        this.details = details;
    }

    /**
     * Returns this field, since the superclass is never given the message.
     */
    @Override
    public String getMessage() {
        return this.message;
    }
}
