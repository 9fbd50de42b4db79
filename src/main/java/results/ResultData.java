/*
 * Holds an app's package name and version as two fixed strings, stored as given.
 */
package results;

/** What a report tells of the app: its package and version. */
public final class ResultData {
    public final String packageName;
    public final String version;

    public ResultData(String packageName, String version) {
        this.packageName = packageName;
        this.version = version;
    }
}
