/*
 * Holds the app's package name as one immutable field.
 */
package app.compat;

/** What the remote service is told about the app. */
public final class AppInfo {
    public final String packageName;

    public AppInfo(String packageName) {
        this.packageName = packageName;
    }
}
