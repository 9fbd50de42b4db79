/*
 * For id 1, get returns the second input (in(1) is zero-based, as in(0) is the only input in
 * SingleFactory) and ignores the other two. Any other id returns inputs().
 */
package wiring;

import inject.Part;

/** A part built from three inputs; id 1 is the API client's state: the settings the flow was launched with. */
public final class TripleFactory extends Part {
    public TripleFactory(Object first, Object second, Object third, int id) {
        super(id, first, second, third);
    }

    @Override
    public Object get() {
        return id == 1 ? in(1) : inputs();
    }
}
