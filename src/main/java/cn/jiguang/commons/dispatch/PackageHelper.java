package cn.jiguang.commons.dispatch;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

final class PackageHelper {
    /** The app's own package. */
    static boolean isInnerPackage(String name) {
        Context context = AppContext.getContext();
        return context != null && context.getPackageName().equals(name);
    }

    static PackageInfo getPackageInfo(String name, boolean isA, int flags) {
        try {
            return AppContext.getContext().getPackageManager().getPackageInfo(name, flags);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
