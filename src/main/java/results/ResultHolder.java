/*
 * Passes id first, then a and b, to Part's constructor, and adds nothing of its own.
 */
package results;

import inject.Part;

/** A part of a hand-wired component built from two inputs. */
public final class ResultHolder extends Part {
    public ResultHolder(Object a, Object b, int id) {
        super(id, a, b);
    }
}
