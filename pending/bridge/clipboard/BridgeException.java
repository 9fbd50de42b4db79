package bridge.clipboard;

/**
 * Extends Throwable directly, so catch blocks for Exception do not catch it.
 */
public final class BridgeException extends Throwable {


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
