/*
 * Reads carrier, network type, neighbouring and serving cell data and per-slot SIM identifiers
 * through one lazily fetched TelephonyManager. Every public method catches its own failures and
 * returns a neutral value instead of throwing: an empty string, "Unknown", null or an empty
 * JSONArray. It logs through Logger2 or reports through ErrorReporter. getSimInfo ties the parts
 * together: it checks collection consent, asks getSimSlotCount how many slots to scan, then calls
 * getImei and getImsi per slot. Those go through checkTelephonyManager, which gates access on API
 * level and READ_PHONE_STATE.
 */
package cn.jiguang.commons.dispatch;

import app.core3.ErrorReporter;

import cn.jpush.android.util.StringFormatter;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.telephony.CellInfo;
import android.telephony.NeighboringCellInfo;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class TelephonyUtils {

    /**
     * Filled on first successful lookup in getTelephonyManager and then reused for the process.
     */
    private static TelephonyManager telephonyManager;

    /**
     * 检查 TelephonyManager 是否能够正常获取信息。
     * @param featureForLog 日志中用于标识是哪个功能的字符串前缀
     * @param needPhoneStatePermission 为 true 时在 API 29 及以上视为受限
     * @return 如果可以用, 返回 TelephonyManager 实例, 否则返回 null
     */
    private static TelephonyManager checkTelephonyManager(String featureForLog, boolean needPhoneStatePermission) {
        // The checks run in order: missing manager, then the API 29+ restriction (only when
        // needPhoneStatePermission is true), then READ_PHONE_STATE. The first failure is logged
        // and null is returned. On API 29+ with the flag set, the result is always null even if
        // the permission is granted.
        TelephonyManager tm = getTelephonyManager();
        String errHint = null;

        if (tm == null) {
            errHint = "tm:null";
        } else if (needPhoneStatePermission && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            errHint = featureForLog + ":restricted:api29+";
        } else if (!PermissionUtils.hasPermission(Manifest.permission.READ_PHONE_STATE)) {
            errHint = "perm:denied:read_phone";
        }

        // featureForLog only tags the restricted message. The other two messages are fixed.
        if (errHint != null) {
            Logger2.warn("TelephonyUtils", errHint);
            return null;
        }
        return tm;
    }

    /**
     * 获取运营商
     * @return 运营商
     * NETWORK_OPERATOR = (MCC+MNC)
     */
    public static String getNetworkOperator() {
        try {
            TelephonyManager tm = getTelephonyManager();

            if (tm == null) {
                Logger2.warn("TelephonyUtils", "tm:null");
                return "";
            }

            // No permission check is made here, unlike getNetworkType. A null operator falls
            // through to the empty string at the end.
            String networkOperator = tm.getNetworkOperator();

            if (networkOperator != null) {
                return networkOperator;
            }
        } catch (Throwable e) {
            ErrorReporter.report("TelephonyUtils", new StringBuilder("op:err:"), e);
        }

        return "";
    }

    /**
     * 获取运营商名称
     * @return 运营商名称
     */
    public static String getNetworkOperatorName() {
        try {
            TelephonyManager tm = getTelephonyManager();

            if (tm == null) {
                Logger2.warn("TelephonyUtils", "tm:null");
                return "";
            }

            String networkOperatorName = tm.getNetworkOperatorName();

            if (networkOperatorName != null) {
                return networkOperatorName;
            }
        } catch (Throwable e) {
            ErrorReporter.report("TelephonyUtils", new StringBuilder("op:name:err:"), e);
        }
        return "";
    }

    /**
     * 获取网络类型
     * @return 2G、3G、4G、5G，其他情况返回 Unknown
     */
    public static String getNetworkType() {
        try {
            TelephonyManager tm = getTelephonyManager();

            if (tm == null) {
                Logger2.warn("TelephonyUtils", "tm:null");
                return "Unknown";
            }

            // getNetworkType needs READ_PHONE_STATE, so it is checked up front to return "Unknown"
            // without touching the manager. A SecurityException is still caught below.
            if (!PermissionUtils.hasPermission(Manifest.permission.READ_PHONE_STATE)) {
                Logger2.warn("TelephonyUtils", "perm:denied:read_phone");
                return "Unknown";
            }

            // Radio technologies are grouped into generation labels. Any value not listed,
            // including UNKNOWN, maps to "Unknown".
            switch (tm.getNetworkType()) {
                case TelephonyManager.NETWORK_TYPE_GPRS:
                case TelephonyManager.NETWORK_TYPE_EDGE:
                case TelephonyManager.NETWORK_TYPE_IDEN:
                case 16:
                    return "2G";
                case TelephonyManager.NETWORK_TYPE_1xRTT:
                case TelephonyManager.NETWORK_TYPE_CDMA:
                case TelephonyManager.NETWORK_TYPE_EVDO_0:
                case TelephonyManager.NETWORK_TYPE_EVDO_A:
                case TelephonyManager.NETWORK_TYPE_UMTS:
                case TelephonyManager.NETWORK_TYPE_HSDPA:
                case TelephonyManager.NETWORK_TYPE_HSUPA:
                case TelephonyManager.NETWORK_TYPE_HSPA:
                case TelephonyManager.NETWORK_TYPE_EVDO_B:
                case TelephonyManager.NETWORK_TYPE_EHRPD:
                case TelephonyManager.NETWORK_TYPE_HSPAP:
                case 17:
                    return "3G";
                case TelephonyManager.NETWORK_TYPE_LTE:
                case 18:
                    return "4G";
                case TelephonyManager.NETWORK_TYPE_NR:
                    return "5G";
                case TelephonyManager.NETWORK_TYPE_UNKNOWN:
                default:
                    return "Unknown";
            }
        } catch (SecurityException e) {
            Logger2.warn("TelephonyUtils", "net:err:security:" + e.getMessage());
            return "Unknown";
        } catch (Throwable e) {
            ErrorReporter.report("TelephonyUtils", new StringBuilder("net:err:"), e);
            return "Unknown";
        }
    }

    /**
     * 周边其他基站信息，仅在 API 31 以下获取
     */
    public static List<NeighboringCellInfo> getNeighboringCells() {
        try {
            // From API 31 (S) on, null is returned before the manager is fetched or any permission
            // is checked.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                return null;
            }

            // The flag is false, so only the manager and READ_PHONE_STATE are checked. The call
            // then goes through reflection, and the unchecked cast trusts its return type.
            TelephonyManager tm = checkTelephonyManager("ncell", false);
            if (tm == null) {
                return null;
            }

            // 通过反射调用 getNeighboringCellInfo
            return (List<NeighboringCellInfo>) ReflectUtils.invokeMethod(tm, "getNeighboringCellInfo", null, null);
        } catch (SecurityException e) {
            Logger2.warn("TelephonyUtils", "ncell:err:security:" + e.getMessage());
            return null;
        } catch (Throwable e) {
            ErrorReporter.report("TelephonyUtils", new StringBuilder("ncell:err:"), e);
            return null;
        }
    }

    /**
     * 获取手机卡信息
     */
    public static JSONArray getSimInfo() {
        JSONArray jSimInfoList = new JSONArray();

        try {
            // Both consent checks run before the slot count is read. When neither identifier may
            // be collected, the empty array is returned with no telephony calls.
            DataCollectionController controller = DataCollectionController.getInstance();
            boolean imeiAllowed = controller.canCollect(2004, false);
            boolean imsiAllowed = DataCollectionController.getInstance().canCollect(2005, false);
            if(!imeiAllowed && !imsiAllowed){
                return jSimInfoList;
            }
            // On API 29+ getImei and getImsi always return "" through checkTelephonyManager. So
            // every slot is skipped and the array ends up empty.
            int simSlotCount = getSimSlotCount();

            // 卡槽数不大于0时，无法获取卡信息
            if (simSlotCount <= 0) {
                Logger2.warn("TelephonyUtils", "sl count <= 0 ");
                return jSimInfoList;
            }

            // Slots are indexed from 0. An identifier whose collection is not allowed stays "" in
            // the JSON rather than being omitted.
            for (int i = 0; i < simSlotCount; i++) {
                JSONObject simJson = new JSONObject();

                String imei = "";
                if (imeiAllowed) {
                    imei = getImei(i);
                }
                String imsi = "";
                if (imsiAllowed) {
                    imsi = getImsi(i);
                }

                // 只要IMEI或IMSI有一个不为空，就认为这个卡槽有效。
                if (!TextUtils.isEmpty(imei) || !TextUtils.isEmpty(imsi)) {
                    // Only slots with at least one identifier are kept. With 2 slots where slot 1
                    // yields "" for both, the array holds one object, for slot 0.
                    simJson.put("imei", imei);
                    simJson.put("imsi", imsi);
                    jSimInfoList.put(simJson);
                }
            }
        } catch (Throwable e) {
            // A failure partway through keeps the objects already added and returns them.
            ErrorReporter.report("TelephonyUtils", new StringBuilder("siminfo:err:"), e);
        }

        return jSimInfoList;
    }

    /**
     * Lazily caches the system service. If the lookup gives null, nothing is stored, so the next
     * call tries again. A thrown error is reported and turned into null.
     */
    private static TelephonyManager getTelephonyManager() {
        try {
            if (telephonyManager == null) {
                telephonyManager = (TelephonyManager) AppContext.getContext().getSystemService(Context.TELEPHONY_SERVICE);
            }
            return telephonyManager;
        } catch (Throwable e) {
            ErrorReporter.report("TelephonyUtils", new StringBuilder("tm:err:init:"), e);
            return null;
        }
    }

    /**
     * 获取设备的SIM卡槽数量。
     * @return 如果成功获取，返回卡槽数量。如果获取失败（如权限不足），返回0。
     */
    private static int getSimSlotCount() {
        try {
            // 检查 TelephonyManager 是否可用，不受 API 29 限制。
            TelephonyManager tm = checkTelephonyManager("", false);
            // A result of 0 makes getSimInfo stop before scanning any slot.
            if (tm == null) {
                return 0; // TelephonyManager 不可用，卡槽数为0
            }

            int count = 0;

            // 第一步：尝试反射 getPhoneCount
            try {
                // getPhoneCount is tried first through reflection. A non-Integer result or an
                // exception leaves count at 0 so the next source is tried.
                Object phoneCountObj = ReflectUtils.invokeMethod(tm, "getPhoneCount", null, null);
                if (phoneCountObj instanceof Integer) {
                    count = (Integer) phoneCountObj;
                }
            } catch (Throwable e) {
                Logger2.warn("TelephonyUtils", "sim:slot:reflection:err:" + e.getMessage());
            }

            if (count > 0) {
                Logger2.debug("TelephonyUtils", "sim:slot:reflection:" + count);
                return count;
            }

            // 第二步：尝试反射 getSimCount
            try {
                // getSimCount is reached only when getPhoneCount gave 0 or less. A positive result
                // is used as is.
                Object simCountObj = ReflectUtils.invokeMethod(tm, "getSimCount", null, null);
                if (simCountObj instanceof Integer) {
                    count = (Integer) simCountObj;
                }
            } catch (Throwable e) {
                Logger2.warn("TelephonyUtils", "sim:slot:simcount:err:" + e.getMessage());
            }

            if (count > 0) {
                Logger2.debug("TelephonyUtils", "sim:slot:simcount:" + count);
                return count;
            }

            // 第三步：如果反射都失败，但能获取到 TelephonyManager，返回1作为默认值。
            Logger2.debug("TelephonyUtils", "sim:slot:default:1");
            // When a manager exists but neither call gives a positive count, a single slot is
            // assumed, so slot 0 is still queried.
            return 1;

        } catch (Throwable e) {
            ErrorReporter.report("TelephonyUtils", new StringBuilder("sim:slot:err:"), e);
            return 0; // 发生未知异常，返回0
        }
    }

    /**
     * 获取SIM卡索引对应的IMSI。卡槽从 0 开始。
     * 兼容 Android 5.1 (API 22)，需要 READ_PHONE_STATE 权限。
     */
    @SuppressLint("HardwareIds")
    public static String getImsi(int slot) {
        // Passes true, so on API 29+ this returns "" without calling the manager.
        TelephonyManager tm = checkTelephonyManager("imsi", true);
        if (tm == null) return "";
        String imsi = null;
        try {
            try {
                // 卡槽 0 使用无参方法获取
                if (slot == 0) {
                    // Slot 0 uses the plain getSubscriberId. Other slots need the int overload
                    // through reflection, and any non-String result there counts as empty.
                    imsi = tm.getSubscriberId();
                    if (TextUtils.isEmpty(imsi)) {
                        Logger2.warn("TelephonyUtils", "imsi:empty:slot" + slot + ":api22_telephonyManager_getSubscriberId");
                    } else {
                        Logger2.debug("TelephonyUtils", "imsi:success:slot" + slot + ":api22_telephonyManager_getSubscriberId");
                    }
                } else {
                    // 其他卡槽通过反射调用带参数的方法
                    Object obj = ReflectUtils.invokeMethod(tm, "getSubscriberId", new Object[]{slot}, new Class[]{int.class});
                    imsi = obj instanceof String ? (String)obj : "";
                    if (TextUtils.isEmpty(imsi)) {
                        Logger2.warn("TelephonyUtils", "imsi:empty:slot" + slot + ":api22_telephonyManager_getSubscriberId_slot");
                    } else {
                        Logger2.debug("TelephonyUtils", "imsi:success:slot" + slot + ":api22_telephonyManager_getSubscriberId_slot");
                    }
                }

            } catch (SecurityException e) {
                Logger2.warn("TelephonyUtils", "imsi:telephonyManager:security:err:slot" + slot + ":" + e.getMessage());
            } catch (Throwable e) {
                Logger2.warn("TelephonyUtils", "imsi:telephonyManager:err:slot" + slot + ":" + e.getMessage());
            }

            // Inner failures were already logged, so an empty or null imsi here becomes "". Only
            // the trimmed length is logged, never the value.
            if (!TextUtils.isEmpty(imsi)) {
                Logger2.debug("TelephonyUtils", "imsi:final:success:slot" + slot + ":length:" + imsi.trim().length());
                return imsi;
            } else {
                Logger2.warn("TelephonyUtils", "imsi:final:empty:slot" + slot);
                return "";
            }
        } catch (Throwable e) {
            // Reached only if logging or checks outside the inner try throw. The slot number goes
            // into the failure message.
            ErrorReporter.reportFailure("TelephonyUtils", StringFormatter.format(slot, "imsi:err:slot", ":"), e);
            return "";
        }
    }

    /**
     * 获取SIM卡索引对应的 IMEI。卡槽从 0 开始。
     */
    @SuppressLint("HardwareIds")
    public static String getImei(int slot) {
        // The same API 29+ gate as getImsi applies, so the branches below run only on lower API
        // levels.
        TelephonyManager tm = checkTelephonyManager("imei", true);
        if (tm == null) return "";
        try {
            String imei;
            // API 26+ uses getImei(slot), and earlier levels use getDeviceId(slot). Either may
            // return null, which becomes "".
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                imei = tm.getImei(slot);
                if (TextUtils.isEmpty(imei)) {
                    Logger2.warn("TelephonyUtils", "imei:empty:slot" + slot + ":api26_getImei");
                } else {
                    Logger2.debug("TelephonyUtils", "imei:success:slot" + slot + ":api26_getImei");
                }
            } else {
                // 兼容 Android 6.0 (API 23)
                imei = tm.getDeviceId(slot);
                if (TextUtils.isEmpty(imei)) {
                    Logger2.warn("TelephonyUtils", "imei:empty:slot" + slot + ":api23_getDeviceId_slot");
                } else {
                    Logger2.debug("TelephonyUtils", "imei:success:slot" + slot + ":api23_getDeviceId_slot");
                }
            }
            return imei != null ? imei : "";
        } catch (Throwable e) {
            ErrorReporter.reportFailure("TelephonyUtils", StringFormatter.format(slot, "imei:err:slot", ":"), e);
            return "";
        }
    }

    /**
     * 获取所有 CELL 信息
     * @return cell info
     */
    public static List<CellInfo> getCellInfo() {
        try {
            // Each failure path reports its own state code before returning null: one for a
            // missing manager, one for missing location permission, and one for any thrown error.
            TelephonyManager tm = getTelephonyManager();
            if (tm == null) {
                Logger2.warn("TelephonyUtils", "tm:null");
                CollectStateReporter.getInstance().report(3020);
                return null;
            }

            // 需要位置权限
            if (!PermissionUtils.hasLocationPermission()) {
                // Cell info is gated on location permission, not READ_PHONE_STATE.
                Logger2.warn("TelephonyUtils", "perm:denied:location");
                CollectStateReporter.getInstance().report(3018);
                return null;
            }

            // The list is passed on as the manager returns it and may be null. The log counts null
            // as 0.
            List<CellInfo> cellInfos = tm.getAllCellInfo();
            Logger2.debug("TelephonyUtils", "cell:count:" + (cellInfos != null ? cellInfos.size() : 0));
            return cellInfos;
        } catch (SecurityException e) {
            Logger2.warn("TelephonyUtils", "cell:err:security:" + e.getMessage());
            CollectStateReporter.getInstance().report(3002);
            return null;
        } catch (Throwable e) {
            Logger2.warn("TelephonyUtils", "cell:err:" + e.getMessage());
            CollectStateReporter.getInstance().report(3002);
            return null;
        }
    }
}
