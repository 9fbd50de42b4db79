package cn.jiguang.commons.dispatch;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.location.Location;
import android.location.LocationManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Build;
import android.os.IBinder;
import android.os.Parcel;
import android.provider.Settings;
import android.util.DisplayMetrics;

import cn.jiguang.vendor.VendorIdBinder;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

/** Reads each data id from the device, once the collection gate allows it, and caches the value. */
final class DataProvider {
    private static final DataProvider INSTANCE = new DataProvider();

    static DataProvider getInstance() {
        return INSTANCE;
    }

    Object fetch(int id, boolean isPassive, Object[] extra) {
        if (!DataCollectionController.getInstance().canCollect(id, isPassive)) {
            return null;
        }
        try {
            Object value = read(id);
            DataCache.getInstance().put(id, value);
            return value;
        } catch (Throwable e) {
            Logger2.warnWithCause("DataProvider", "read " + id, e);
            return null;
        }
    }

    static Object read(int id) throws Exception {
        Context context = AppContext.getContext();
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        switch (id) {
            case 1000: return DeviceInfoCollector.getInstance().collectJson(false, false);
            case 1001: return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            case 1002: return Build.BRAND;
            case 1007: return Build.FINGERPRINT;
            case 1009: return Locale.getDefault().toString();
            case 1010: return wifiInfo(context).getMacAddress();
            case 1011: return Build.MANUFACTURER;
            case 1013: return Build.MODEL;
            case 1014: return Build.VERSION.RELEASE;
            case 1015: return Build.PRODUCT;
            case 1017: return metrics.widthPixels + "*" + metrics.heightPixels;
            case 1019: return Build.DISPLAY;
            case 1020: // diagonal in inches
                return String.format(Locale.US, "%.1f", Math.hypot(metrics.widthPixels / metrics.xdpi, metrics.heightPixels / metrics.ydpi));
            case 1026: return TimeZone.getDefault().getID();
            case 1100: return installedApps(context);
            case 1200: return battery(context);
            case 1502: return location(context);
            case 1504: return TelephonyUtils.getNetworkType();
            case 1506: return TelephonyUtils.getNetworkOperator();
            case 1601: return wifiInfo(context).getBSSID();
            case 1608: return wifiInfo(context).getSSID();
            case 1900: return vendorId(context);
            case 1901: return AdvertisingIdClient.getAdvertisingIdInfo(context).getId();
            case 2001: return Build.getRadioVersion();
            case 2004: return TelephonyUtils.getImei(0);
            case 2005: return TelephonyUtils.getImsi(0);
            case 2500: return new File("/system/bin/su").exists() || new File("/system/xbin/su").exists();
            default: return null;
        }
    }

    private static WifiInfo wifiInfo(Context context) {
        return ((WifiManager) context.getSystemService(Context.WIFI_SERVICE)).getConnectionInfo();
    }

    private static List<AppInfo> installedApps(Context context) {
        List<AppInfo> apps = new ArrayList<>();
        for (PackageInfo info : context.getPackageManager().getInstalledPackages(0)) {
            apps.add(new AppInfo(info.packageName));
        }
        return apps;
    }

    private static BridgeData battery(Context context) throws Exception {
        Intent battery = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (battery == null) {
            return null;
        }
        int status = battery.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
        JSONObject json = new JSONObject();
        json.put("isCharging", status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL);
        json.put("plugged", battery.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1));
        return new BridgeData(json);
    }

    /** The newest last-known fix of any provider; it also becomes the cached last location. */
    private static LocationInfo location(Context context) {
        if (!PermissionUtils.hasLocationPermission()) {
            return null;
        }
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location best = null;
        for (String provider : manager.getProviders(true)) {
            Location fix = manager.getLastKnownLocation(provider);
            if (fix != null && (best == null || fix.getTime() > best.getTime())) {
                best = fix;
            }
        }
        if (best == null) {
            return null;
        }
        LocationInfo info = new LocationInfo(best.getTime(), best.getLatitude(), best.getLongitude());
        LocationCache.getInstance().last = info;
        return info;
    }

    /** The vendor's identifier service hands its binder to a BinderConnection; transaction 1 answers the id. */
    private static String vendorId(Context context) throws Exception {
        BinderConnection connection = new BinderConnection();
        Intent intent = new Intent(VendorIdBinder.ACTION).setPackage(VendorIdBinder.PACKAGE);
        if (!context.bindService(intent, connection, Context.BIND_AUTO_CREATE)) {
            return null;
        }
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            IBinder binder = connection.binderQueue.poll(3, TimeUnit.SECONDS);
            if (binder == null || !binder.transact(1, data, reply, 0)) {
                return null;
            }
            return reply.readString();
        } finally {
            data.recycle();
            reply.recycle();
            context.unbindService(connection);
        }
    }
}
