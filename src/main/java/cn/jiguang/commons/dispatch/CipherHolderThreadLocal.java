/*
 * Holds one weak reference per thread; once the holder has been collected, the reference yields
 * null.
 */
package cn.jiguang.commons.dispatch;

import java.lang.ref.WeakReference;

final class CipherHolderThreadLocal extends ThreadLocal<WeakReference<CipherHolder>> {
}
