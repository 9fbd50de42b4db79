/*
 * Lets Java code read a job's parent through a shared constant, which wraps the parent in n.
 */
package df;

import kotlinx.coroutines.Job;

/** A job (kotlinx's Job); b reads a job's link to its parent: b.get(job) is null for a job without a parent. */
public interface l0_2 extends Job {
    ParentLinks b = new ParentLinks();

    final class ParentLinks {
        public n get(Object job) {
            // An argument that is not a Job throws ClassCastException; each call wraps the parent
            // in a new n.
            Job parent = ((Job) job).getParent();
            return parent == null ? null : new n(parent);
        }
    }
}
