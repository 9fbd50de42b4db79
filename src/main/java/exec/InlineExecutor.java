/*
 * Runs the task before execute returns, so the task's exceptions reach whoever called execute.
 */
package exec;

import java.util.concurrent.Executor;

/** Runs each task at once on the calling thread. */
public final class InlineExecutor implements Executor {
    @Override
    public void execute(Runnable task) {
        task.run();
    }
}
