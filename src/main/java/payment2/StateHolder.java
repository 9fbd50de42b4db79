package payment2;

import args.ArgumentBundle;

/**
 * Holds the ArgumentBundle it is given; the field is final, so the reference never changes.
 */
public final class StateHolder {
    public final ArgumentBundle store;

    public StateHolder(ArgumentBundle store) {
        this.store = store;
    }
}
