/*
 * A Runnable that branches on an int kind fixed at construction. run acts only for kind 2, calling
 * CommandHandler.init with the stored context; the context is held until run, so it stays
 * referenced until the task executes.
 */
package tasks;

import android.content.Context;

import cn.jiguang.commons.dispatch.CommandHandler;

/** Work on a context, picked by kind; kind 2 starts the dispatch module in this process. */
public final class ContextTask implements Runnable {
    private final Context context;
    private final int kind;

    public ContextTask(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 2) {
            CommandHandler.init(context);
        }
    }
}
