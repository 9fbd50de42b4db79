/*
 * Holds one shared InlineExecutor in a static field; the class has only a private constructor.
 */
package tasks;

import exec.InlineExecutor;

/** The executor that task listeners run on when none is given. */
public final class ExecutorHolder {
    public static final InlineExecutor direct = new InlineExecutor();

    private ExecutorHolder() {
    }
}
