/*
 * Holds one log event's fields as public mutable slots that an encoder reads; none is initialized,
 * so any may be null.
 */
package app.ui.errors;

/** An ML Kit log event, written by MlKitLogEventEncoder; only these fields reach the output. */
public final class LogEventData {
    public SystemInfoData systemInfo;
    public String eventName;
    public Integer clientType;
    public Object onDeviceTextDetectionLogEvent;
    public Object onDeviceTextDetectionLoadLogEvent;
    public Object aggregatedOnDeviceTextDetectionLogEvent;
}
