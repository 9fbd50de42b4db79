/*
 * Owns a TaskCompletionSource and exposes its Task. succeed and fail use the try variants, so only
 * the first outcome counts and later calls are ignored instead of throwing.
 */
package tasks;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

/** Ends a task with a value or a failure. */
public final class ResultSink {
    private final TaskCompletionSource<Object> source = new TaskCompletionSource<>();

    public void succeed(Object value) {
        source.trySetResult(value);
    }

    public void fail(Exception error) {
        source.trySetException(error);
    }

    public Task<Object> getTask() {
        return source.getTask();
    }
}
