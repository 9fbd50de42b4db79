package payload;

/** The type of the payload field that FetchSourcesContinuation keeps; no call fills it. */
public final class Payload {
}
