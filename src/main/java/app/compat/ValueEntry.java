/*
 * Mutable link of a chain: primary holds a value, and secondary holds the next link or null.
 */
package app.compat;

/** One value of a description, linked to the next (secondary). */
public final class ValueEntry {
    public Object primary;
    public Object secondary;

    public ValueEntry(int kind, boolean named) {
    }
}
