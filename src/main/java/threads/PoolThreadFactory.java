/*
 * A ThreadFactory whose threads are named pool-1, pool-2 and so on, counted per factory instance,
 * each with the daemon setting given at construction.
 */
package threads;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/** Names the pool's threads in order and marks them daemon or not. */
public final class PoolThreadFactory implements ThreadFactory {
    private final boolean daemon;
    private final AtomicInteger count = new AtomicInteger();

    public PoolThreadFactory(boolean daemon) {
        this.daemon = daemon;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        // incrementAndGet is atomic, so two threads created at once never share a number, and the
        // first thread is pool-1.
        Thread thread = new Thread(runnable, "pool-" + count.incrementAndGet());
        thread.setDaemon(daemon);
        return thread;
    }
}
