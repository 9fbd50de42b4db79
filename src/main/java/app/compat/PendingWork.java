/*
 * Holds runnables for the worker thread and, when drained on that thread, runs them first to last.
 */
package app.compat;

import java.util.List;

/** Tasks kept for the worker, run in the order they came. */
public final class PendingWork {
    private final WorkerThread worker;
    public List<Runnable> pending;

    public PendingWork(WorkerThread worker) {
        this.worker = worker;
    }

    public void ensureReady() {
        MeasurementService.requireInitialized(worker);
    }

    public WorkerThread getWorker() {
        return worker;
    }

    public void drain() {
        worker.checkOnWorker();
        while (!pending.isEmpty()) {
            // Each task is removed before it runs, and the loop re-checks emptiness, so tasks
            // added during a run are drained too.
            pending.remove(0).run();
        }
    }
}
