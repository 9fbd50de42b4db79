package cn.jiguang.commons.dispatch;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Process;

final class PermissionUtils {
    static boolean hasPermission(String permission) {
        Context context = AppContext.getContext();
        return context != null
                && context.checkPermission(permission, Process.myPid(), Process.myUid()) == PackageManager.PERMISSION_GRANTED;
    }

    static boolean hasLocationPermission() {
        return hasPermission(Manifest.permission.ACCESS_FINE_LOCATION) || hasPermission(Manifest.permission.ACCESS_COARSE_LOCATION);
    }
}
