package app.compose.elements;

import Nd.B1;

/**
 * Single shared instance; it overrides only isFull(), which always returns true.
 */
public final class AlwaysVisibleElement extends B1 {
    public static final AlwaysVisibleElement INSTANCE = new AlwaysVisibleElement();

    @Override
    public final boolean isFull() {
        return true;
    }
}
