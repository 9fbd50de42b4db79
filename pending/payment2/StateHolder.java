package payment2;

import store.Store;

/**
 * Holds the Store it is given; the field is final, so the reference never changes.
 */
public final class StateHolder {
    public final Store store;

    public StateHolder(Store store) {
        this.store = store;
    }
}
