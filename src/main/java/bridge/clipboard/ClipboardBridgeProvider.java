package bridge.clipboard;

/**
 * Exposes the shared {@link ClipboardBridge} instance.
 */
public interface ClipboardBridgeProvider {

    /**
     * Interface fields are implicitly static and final. This is the same object as
     * ClipboardBridge.instance.
     */
    public static final ClipboardBridge bridge = ClipboardBridge.instance;
}
