/*
 * Holds one outcome, set by set, setException, cancel or another future, whichever comes first;
 * get waits on the object's monitor until then, and listeners run once, on their executors.
 */
package futures;

import app.core3.FailedState;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * A future set once: value is null while pending, then the result, a FailedState or a
 * CancelledState.
 */
public class SettableResult implements ListenableFuture<Object> {
    /**
     * Stands for a null result, so a null that was set can be told apart from a pending future.
     */
    private static final Object NULL = new Object();
    /**
     * Volatile, so isDone and isCancelled can read it without the lock.
     */
    public volatile Object value;
    private final List<Runnable> listeners = new ArrayList<>();

    public boolean set(Object result) {
        return complete(result == null ? NULL : result);
    }

    public boolean setException(Throwable error) {
        return complete(new FailedState(error));
    }

    /** Takes the other future's outcome when it ends. */
    public boolean setFuture(ListenableFuture<?> future) {
        // The other future is done when its listener runs, so get returns at once; a failure
        // passes on its cause, and a cancellation cancels this future too.
        future.addListener(() -> {
            try {
                set(future.get());
            } catch (ExecutionException e) {
                setException(e.getCause());
            } catch (CancellationException e) {
                cancel(false);
            } catch (Throwable t) {
                setException(t);
            }
        }, Runnable::run);
        // Reports true even when this future was already set, in which case the other outcome is
        // ignored.
        return true;
    }

    @Override
    public boolean cancel(boolean mayInterrupt) {
        // mayInterrupt is not used; the future simply becomes cancelled if it is still pending.
        return complete(new CancelledState());
    }

    private boolean complete(Object outcome) {
        List<Runnable> toRun;
        synchronized (this) {
            // The first outcome wins; later calls change nothing and return false.
            if (value != null) return false;
            value = outcome;
            notifyAll();
            // Listeners are copied and cleared under the lock but run outside it, so none runs
            // twice and none runs while the monitor is held.
            toRun = new ArrayList<>(listeners);
            listeners.clear();
        }
        for (Runnable listener : toRun) listener.run();
        return true;
    }

    @Override
    public void addListener(Runnable listener, Executor executor) {
        Runnable task = () -> executor.execute(listener);
        synchronized (this) {
            // Checked under the lock, so a listener added during completion is either queued or
            // run here, never lost.
            if (value == null) {
                listeners.add(task);
                return;
            }
        }
        task.run();
    }

    @Override
    public boolean isCancelled() {
        return value instanceof CancelledState;
    }

    @Override
    public boolean isDone() {
        return value != null;
    }

    @Override
    public synchronized Object get() throws InterruptedException, ExecutionException {
        while (value == null) wait();
        return outcome();
    }

    @Override
    public synchronized Object get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        long end = System.nanoTime() + unit.toNanos(timeout);
        while (value == null) {
            // Recomputed on each turn: a 100 ms wait woken at 40 ms waits 60 ms more, and a zero
            // timeout throws at once if the future is pending.
            long left = end - System.nanoTime();
            if (left <= 0) throw new TimeoutException();
            TimeUnit.NANOSECONDS.timedWait(this, left);
        }
        return outcome();
    }

    private Object outcome() throws ExecutionException {
        Object outcome = value;
        if (outcome instanceof FailedState) throw new ExecutionException(((FailedState) outcome).cause);
        if (outcome instanceof CancelledState) throw new CancellationException("Task was cancelled.");
        return outcome == NULL ? null : outcome;
    }
}
