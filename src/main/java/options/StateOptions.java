/*
 * Holds one int, kind, which is set once at construction and never changes.
 */
package options;

public final class StateOptions {
    public final int kind;

    public StateOptions(int kind) {
        this.kind = kind;
    }
}
