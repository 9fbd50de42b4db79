/*
 * Returns the context stored by AppContext, which stays null until resolve has received a non-null
 * context.
 */
package cn.jiguang.app;

import android.content.Context;

import cn.jiguang.commons.dispatch.AppContext;

/** The application context that the dispatch module took from the host's calls. */
public final class ApplicationHolder {
    public static Context getContext() {
        return AppContext.getContext();
    }
}
