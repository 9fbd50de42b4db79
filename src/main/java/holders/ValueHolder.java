/*
 * An immutable wrapper: inner is set once in the constructor and may be null.
 */
package holders;

/** Holds another holder, inner. */
public final class ValueHolder {
    public final Object inner;

    public ValueHolder(Object inner) {
        this.inner = inner;
    }
}
