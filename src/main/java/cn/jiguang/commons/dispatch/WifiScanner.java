/*
 * Turns the Wi-Fi manager's latest scan results into a new list of WifiEntry objects that hold
 * only SSIDs.
 */
package cn.jiguang.commons.dispatch;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;

import java.util.ArrayList;
import java.util.List;

final class WifiScanner {
    /** The networks of the system's last scan. */
    static List<WifiEntry> getScanResults(boolean isA) {
        WifiManager wifi = (WifiManager) AppContext.getContext().getSystemService(Context.WIFI_SERVICE);
        List<WifiEntry> entries = new ArrayList<>();
        // Each result becomes its own entry, with nothing merged, so a repeated SSID appears more
        // than once; no results give an empty list.
        for (ScanResult result : wifi.getScanResults()) {
            entries.add(new WifiEntry(result.SSID));
        }
        return entries;
    }
}
