package cn.jiguang.commons.dispatch;

import android.content.Context;
import android.os.Bundle;

import cn.jiguang.api.JCoreManager;
import text.BuilderUtils;

import java.lang.reflect.Method;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Logger wrapper for framework-level logging.
 *
 * Logs are forwarded via reflection to JCoreManager.onEvent; identical logs
 * are rate limited.
 */
public final class Logger2 {

    // ==================== JCoreManager Reflection ====================

    private static volatile Class<?> jcoreClass = null;
    private static volatile Method onEventMethod = null;
    private static final AtomicLong sequence = new AtomicLong(0L);
    /**
     * Maps a log signature to the time in milliseconds it was last sent.
     */
    private static final ConcurrentHashMap<Long, Long> recentLogKeys = new ConcurrentHashMap<>();
    private static volatile boolean dedupDisabled = false;
    /**
     * Each thread reuses its own argument array, so concurrent logs do not overwrite each other's
     * slots.
     */
    private static final ThreadLocal<Object[]> argsHolder = new ArgsThreadLocal();

    private static String keyStepPrefix;

    static {
        keyStepPrefix = "[key-step]";
    }

    /**
     * Clears the history, so the next identical log is sent at once.
     */
    public static void resetDedup() {
        sequence.incrementAndGet();
        recentLogKeys.clear();
    }

    // ==================== Private Fields ====================

    private static final Object lock = new Object();

    /**
     * Invoke JCoreManager with reflection
     */
    private static Object invokeJCore(Context context, String act, int code,
            String plugin, Bundle bundle, Object... args) {
        try {
            // Load JCoreManager class and method
            if (jcoreClass == null) {
                // Double-checked under lock. The volatile field makes the published class visible
                // to other threads.
                synchronized (lock) {
                    if (jcoreClass == null) {
                        // Reading a static field makes sure JCoreManager is initialized
                        int ignored = JCoreManager.a;
                        jcoreClass = JCoreManager.class;
                    }
                }
            }
            if (onEventMethod == null) {
                onEventMethod = jcoreClass.getDeclaredMethod("onEvent",
                    new Class[]{Context.class, String.class, int.class, String.class, Bundle.class, Object[].class});
            }

            // Invoke JCoreManager.onEvent() via reflection
            if (onEventMethod != null) {
                Object[] arr = argsHolder.get();
                // Context and bundle slots always go as null, and the code slot is always 18. The
                // log data travels only in the varargs.
                arr[0] = null;
                arr[1] = act;
                arr[2] = 18;
                arr[3] = plugin;
                arr[4] = null;
                arr[5] = args;
                return onEventMethod.invoke(null, arr);
            }
        } catch (Throwable e) {
            // Reflection failed, return null
        }
        return null;
    }

    // ==================== Logging APIs ====================

    /**
     * Debug log (raw = false) - with [key-step] prefix for filtering
     */
    public static void debugStep(String selfName, String content) {
        StringBuilder builder = new StringBuilder();
        log(3, false, selfName, BuilderUtils.joinInto(keyStepPrefix, content, builder), null);
    }

    /**
     * debug log (raw = true)
     */
    public static void debug(String selfName, String content) {
        log(3, true, selfName, content, null);
    }

    /**
     * Warn log with exception
     */
    public static void warnWithCause(String selfName, String content, Throwable e) {
        log(5, true, selfName, content, e);
    }

    /**
     * Error log with exception
     */
    public static void errorWithCause(String selfName, String content, Throwable e) {
        log(6, true, selfName, content, e);
    }

    /**
     * Info log
     */
    public static void info(String selfName, String content) {
        log(4, true, selfName, content, null);
    }

    /**
     * Warn log
     */
    public static void warn(String selfName, String content) {
        log(5, true, selfName, content, null);
    }

    /**
     * Error log
     */
    public static void error(String selfName, String content) {
        log(6, true, selfName, content, null);
    }

    public static void d(String selfName, String content) {
        debug(selfName, content);
    }

    public static void w(String selfName, String content) {
        warn(selfName, content);
    }

    /**
     * Core logging implementation
     */
    private static void log(int level, boolean raw, String selfName,
            String content, Throwable e) {
        // Cheap dedup signature
        String tag = selfName == null ? "" : selfName;
        String msg = content == null ? "" : content;
        long signature;
        int h1 = tag.hashCode();
        int h2 = msg.hashCode();
        int h3 = 0;
        if (e != null) {
            String em = e.getMessage();
            h3 = em == null ? 0 : em.hashCode();
        }
        // Folds tag, message, level and exception-message hashes into one key. Different logs with
        // equal keys are treated as identical.
        signature = (long) ((h1 >>> 16) | (h2 >>> 24) | (h3 >>> 16))
                ^ (((long) (h1 & 0xFFFF) << 48) | ((long) (level & 0xFF) << 40)
                | ((long) (h2 & 0xFFFFFF) << 16) | (h3 & 0xFFFF));
        // Rate limit identical logs within 285s window
        if (!dedupDisabled) {
            long nowMs = System.currentTimeMillis();
            Long last = recentLogKeys.get(signature);
            // 285000 ms is 4 minutes 45 seconds. A repeat exactly at that age is still dropped.
            if (last != null && (nowMs - last) <= 285_000L) {
                return;
            }
            // The map is trimmed before inserting once it reaches 1000 entries.
            if (recentLogKeys.size() >= 1000) {
                MapUtils.trim(recentLogKeys, 1000, 0.5);
            }
            recentLogKeys.put(signature, nowMs);
        }
        String finalMsg = msg;
        // msg is never null here, so an exception is appended whenever present, as
        // "text:exception".
        if (e != null && msg != null) {
            finalMsg = msg + ":" + e;
        }
        // Try to send log to host app via JCoreManager reflection
        invokeJCore(null, "JCommon", 18, tag, null, level, raw, finalMsg, e);
    }
}
