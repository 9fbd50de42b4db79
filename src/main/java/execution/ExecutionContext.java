/*
 * Holds the executor handle it is given, fixed for the context's whole life.
 */
package execution;

import common.SceneLabels;

/** Where a component's tasks run: the task executor's handle. */
public final class ExecutionContext {
    public final SceneLabels executor;

    public ExecutionContext(SceneLabels executor) {
        this.executor = executor;
    }
}
