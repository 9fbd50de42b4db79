package df;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.Job;

/** The key of a coroutine's job in its context (Job.Key). */
public final class v_2 {
    public static final CoroutineContext.Key<Job> b = Job.Key;

    private v_2() {
    }
}
