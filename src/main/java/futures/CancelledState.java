package futures;

/** What a future holds when it was cancelled. */
public final class CancelledState {
}
