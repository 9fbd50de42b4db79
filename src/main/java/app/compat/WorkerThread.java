/*
 * Runs tasks one at a time, in order, on a single daemon thread named "Measurement Worker", and
 * lets callers check that they are on that thread.
 */
package app.compat;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** The measurement worker: one thread that runs the measurement tasks in order. */
public final class WorkerThread implements Executor {
    private volatile Thread thread;
    private final ExecutorService executor = Executors.newSingleThreadExecutor(runnable -> {
        Thread made = new Thread(runnable, "Measurement Worker");
        made.setDaemon(true);
        // Recorded when the executor creates its thread. Before the first task runs, thread is
        // null and every check fails.
        thread = made;
        return made;
    });

    @Override
    public void execute(Runnable task) {
        executor.execute(task);
    }

    public void checkOnWorker() {
        // Compares identity with the recorded thread, so any other thread throws
        // IllegalStateException.
        if (Thread.currentThread() != thread) {
            throw new IllegalStateException("Call expected from worker thread");
        }
    }
}
