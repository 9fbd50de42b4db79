/*
 * Holds a parent job, as wrapped by l0_2's parent lookup.
 */
package df;

import kotlinx.coroutines.Job;

/** A job's link to its parent. */
public final class n {
    public final Job parent;

    public n(Job parent) {
        this.parent = parent;
    }
}
