/*
 * Holds one eagerly created instance whose executor runs tasks one at a time on a single thread.
 * Work therefore runs in submission order, and because the thread is a daemon it does not keep the
 * process alive. schedule wraps a callable in a Play services Task on that executor.
 */
package mlkit;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/** Runs the ML Kit background tasks in order, on one daemon thread. */
public final class TaskExecutor {
    private static final TaskExecutor instance = new TaskExecutor();
    final Executor executor = Executors.newSingleThreadExecutor(task -> {
        Thread thread = new Thread(task, "mlkit-tasks");
        thread.setDaemon(true);
        return thread;
    });

    public static TaskExecutor getInstance() {
        return instance;
    }

    public static <T> Task<T> schedule(Callable<T> task) {
        return Tasks.call(instance.executor, task);
    }
}
