/*
 * Reads one string from the host package's manifest meta-data through PackageManager; a missing
 * package or meta-data block yields null rather than an exception.
 */
package cn.jiguang.identity;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/** The app's key for the push server, from the manifest meta-data "cn.jiguang.APP_KEY"; null when absent. */
public final class AppKeyProvider {
    public static String getAppKey(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // metaData is null when the application element declares no meta-data at all, hence
            // the check.
            return info.metaData != null ? info.metaData.getString("cn.jiguang.APP_KEY") : null;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
