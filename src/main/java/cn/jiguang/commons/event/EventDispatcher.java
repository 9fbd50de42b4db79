/*
 * Forwards every event from static callers to one shared ICommon, created on the first onEvent,
 * and keeps registered callbacks in a static copy-on-write list.
 */
package cn.jiguang.commons.event;

import android.content.Context;
import android.os.Bundle;

import cn.jiguang.commons.dispatch.CommandHandler;
import cn.jiguang.commons.dispatch.ICommon;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Hands the helper's events to the command handler, made on first use. */
public final class EventDispatcher {
    private static final List<Callback> callbacks = new CopyOnWriteArrayList<>();
    private static ICommon handler;

    /**
     * Synchronized so that concurrent first calls build only one CommandHandler; every later call
     * returns that same instance.
     */
    private static synchronized ICommon handler() {
        if (handler == null) {
            handler = new CommandHandler();
        }
        return handler;
    }

    public static Object onEvent(Context context, int code, String action, Bundle bundle, Object... args) {
        return handler().onEvent(context, code, action, bundle, args);
    }

    /**
     * Each add copies the backing array, so iterating the list at the same time never throws;
     * duplicates are kept.
     */
    public static void addCallback(Callback callback) {
        callbacks.add(callback);
    }
}
