/*
 * Hands its delegate to Part, with the index used as Part's id.
 */
package di.factory;

import inject.Part;

/** A part of a hand-wired component: its delegate's value at an index. */
public final class IndexedFactory extends Part {
    public IndexedFactory(Object delegate, int index) {
        super(index, delegate);
    }
}
