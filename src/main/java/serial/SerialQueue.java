/*
 * An Executor that runs tasks one at a time on an underlying executor. execute wraps and queues
 * each task, and scheduleNext hands the head of the queue on, both under lock.
 */
package serial;

import app.core3.DispatchRunnable;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

/** Runs the tasks given to it one after another on the executor. */
public final class SerialQueue implements Executor {
    public final Object lock = new Object();
    private final ArrayDeque<Runnable> tasks = new ArrayDeque<>();
    private final Executor executor;
    private Runnable active;

    public SerialQueue(Executor executor) {
        this.executor = executor;
    }

    @Override
    public void execute(Runnable task) {
        synchronized (lock) {
            tasks.add(new DispatchRunnable(this, task, 5));
            // Dispatch starts here only when nothing is active. After that, the queue moves on
            // only when scheduleNext is called again.
            if (active == null) scheduleNext();
        }
    }

    public void scheduleNext() {
        synchronized (lock) {
            active = tasks.poll();
            if (active != null) executor.execute(active);
        }
    }
}
