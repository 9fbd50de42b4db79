package wiring;

import inject.Part;

/** A part wrapping one input. */
public final class WrappingFactory extends Part {
    /**
     * Passes its id and its one input to Part and overrides nothing.
     */
    public WrappingFactory(Object source, int id) {
        super(id, source);
    }
}
