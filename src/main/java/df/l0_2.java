package df;

import kotlinx.coroutines.Job;

/** Reads a job's link to its parent: b.get(job) is null for a job without a parent. */
public final class l0_2 {
    public static final l0_2 b = new l0_2();

    private l0_2() {
    }

    public n get(Object job) {
        Job parent = ((Job) job).getParent();
        return parent == null ? null : new n(parent);
    }
}
