/*
 * Immutable record of the shown screen, with the screen name kept in the field named data.
 */
package app.compat;

/** The screen being shown: its name, id and class. */
public final class ScreenInfo {
    public final String data;
    public final long id;
    public final String className;

    public ScreenInfo(String data, long id, String className) {
        this.data = data;
        this.id = id;
        this.className = className;
    }
}
