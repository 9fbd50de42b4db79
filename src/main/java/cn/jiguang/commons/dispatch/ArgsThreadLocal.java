/*
 * Each thread gets its own six-slot array on its first get and the same array on every later get.
 */
package cn.jiguang.commons.dispatch;

/** One reusable argument array per thread for the reflective onEvent call. */
final class ArgsThreadLocal extends ThreadLocal<Object[]> {
    @Override
    protected Object[] initialValue() {
        return new Object[6];
    }
}
