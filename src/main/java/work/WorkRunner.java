/*
 * Holds a work spec, the worker for it, and a result future created together with the runner. The
 * future can therefore be handed out before anything completes it.
 */
package work;

import androidx.work.ListenableWorker;
import androidx.work.impl.model.WorkSpec;

import futures.SettableResult;

/** Runs one worker for its work spec once its start is allowed; result ends with the worker's. */
public final class WorkRunner {
    public static final String TAG = "WorkerWrapper";
    public final SettableResult result = new SettableResult();
    public final WorkSpec spec;
    public final ListenableWorker worker;

    public WorkRunner(WorkSpec spec, ListenableWorker worker) {
        this.spec = spec;
        this.worker = worker;
    }
}
