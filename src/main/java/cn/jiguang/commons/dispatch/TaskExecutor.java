package cn.jiguang.commons.dispatch;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** One single-thread executor per type, made on first use. */
final class TaskExecutor {
    private static final TaskExecutor INSTANCE = new TaskExecutor();
    private final ExecutorService[] executors = new ExecutorService[ExecutorType.values().length];

    static TaskExecutor getInstance() {
        return INSTANCE;
    }

    synchronized void execute(Runnable task, ExecutorType type) {
        if (executors[type.ordinal()] == null) {
            executors[type.ordinal()] = Executors.newSingleThreadExecutor(runnable -> {
                Thread thread = new Thread(runnable, type.name());
                thread.setDaemon(true);
                return thread;
            });
        }
        executors[type.ordinal()].execute(task);
    }
}
