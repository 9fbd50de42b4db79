/*
 * Holds the ComponentCore given at construction, plus mutable config and Application fields that
 * stay null until assigned.
 */
package di.factory;

import config.Config;

import android.app.Application;

public final class ContextHolder {
    public final ComponentCore component;

    public ContextHolder(final ComponentCore co) {
        component = co;
    }

    public Config config;

    public Application context;
}
