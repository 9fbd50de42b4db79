/*
 * Uses the package name as the id, so each host app has a distinct one.
 */
package cn.jiguang.identity;

import android.content.Context;

/** Scopes the module's stored settings to the app that hosts it. */
public final class SdkIdProvider {
    public static String getId(Context context) {
        return context.getPackageName();
    }
}
