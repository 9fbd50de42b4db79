package app.flutter.support;

/** The settings an event sender was made with. */
public final class Settings {
}
