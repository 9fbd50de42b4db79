package app.ui.errors;

/** The system info part of a LogEventData; no encoder for it is registered. */
public final class SystemInfoData {
}
