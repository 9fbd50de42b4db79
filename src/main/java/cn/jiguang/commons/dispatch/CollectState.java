/*
 * collectedOnce starts false and lastTime and count start at 0. value is volatile, so getValue
 * sees the latest write from any thread.
 */
package cn.jiguang.commons.dispatch;

import java.util.concurrent.atomic.AtomicBoolean;

/** Per-id state: the gate's frequency and count bookkeeping, and the last value collected. */
final class CollectState {
    final AtomicBoolean collectedOnce = new AtomicBoolean(false);
    long lastTime;
    long count;
    volatile Object value;

    Object getValue() {
        return value;
    }
}
