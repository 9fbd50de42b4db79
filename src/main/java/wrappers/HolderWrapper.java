/*
 * Holds one ValueHolder in a final field set at construction.
 */
package wrappers;

import holders.ValueHolder;

/** Wraps a holder. */
public final class HolderWrapper {
    public final ValueHolder holder;

    public HolderWrapper(ValueHolder holder) {
        this.holder = holder;
    }
}
