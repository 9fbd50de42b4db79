package cn.jiguang.commons.dispatch;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

final class NetworkMonitor {
    private static final NetworkMonitor INSTANCE = new NetworkMonitor();

    static NetworkMonitor getInstance() {
        return INSTANCE;
    }

    boolean isWifi() {
        ConnectivityManager cm = (ConnectivityManager) AppContext.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.getType() == ConnectivityManager.TYPE_WIFI;
    }
}
