/*
 * Static facade that turns each SDK request into a numbered event, sent through EventBridge to
 * EventDispatcher with an optional action, Bundle and extra arguments. The untyped reply is then
 * narrowed to the expected type. Most getters go through getData or getDataFlagged, which send
 * event 14 with a data id, and keep the reply only when it has the expected type; otherwise they
 * return a fallback such as an empty string, null, false or a caller default. The sync and notify
 * methods pack values into a Bundle and discard the reply. initServerConfig runs its setup at most
 * once per process, guarded by an AtomicBoolean. DataCollectorDefaultApi keeps a stored switch
 * that chooses between the plain and the flagged data lookup.
 */
package cn.jiguang.helper;

import app.core3.ErrorReporter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.text.TextUtils;

import cn.jiguang.app.ApplicationHolder;
import cn.jiguang.commons.event.Callback;
import cn.jiguang.commons.event.EventDispatcher;
import cn.jiguang.config.ConfigEntry;
import cn.jiguang.config.ConfigStore;
import cn.jiguang.identity.SdkIdProvider;
import cn.jiguang.commons.dispatch.Logger2;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONObject;

public class JCommonHelper {

    public static String ENABLE_DATA_KEY = "ENABLE_DATA";
    public static String DISABLE_DATA_KEY = "DISABLE_DATA";


    /**
     * syncChannel reads this field when it builds its Bundle. Because the field is not final,
     * reassigning it changes the key used by every later syncChannel call.
     */
    public static String CHANNEL_KEY = "KEY_CHANNEL";

    public static String PLATFORM_TYPE_KEY = "KEY_PLATFORM_TYPE";
    public static String PLATFORM_REGID_KEY = "KEY_PLATFORM_REGID";

    /**
     * Sends event 23 with the caller's context instead of the one EventBridge.dispatch fetches
     * from ApplicationHolder. Any throwable is logged and swallowed, so init never throws.
     */
    public static void init(Context context) {
        try {
            EventBridge.dispatchWithContext(context, 23, null, null);
        } catch (Throwable e) {
            ErrorReporter.logException("JCommonHelper", new StringBuilder("Exception in init: "), e);
        }
    }

    /**
     * Process-wide latch for initServerConfig. compareAndSet lets exactly one caller through, even
     * when calls race, and nothing in this class ever resets it.
     */
    private static AtomicBoolean serverConfigInited = new AtomicBoolean(false);
    /**
     * A null or empty app key returns before the latch is touched. That order matters: a later
     * call made once a key is available can still run the setup.
     */
    public static void initServerConfig(Context context) {
        try {
            Logger2.debug("JCommonHelper", "initServerConfig");
            String appKey = cn.jiguang.identity.AppKeyProvider.getAppKey(context);
            if (TextUtils.isEmpty(appKey)) {
                Logger2.warn("JCommonHelper", "initServerConfig appKey: " + appKey);
                return;
            }
            //同一个进程只初始化一次
            // The flag is set before the callback is added and the request is sent. Both of those
            // steps catch their own errors, so a failed attempt is not retried within this
            // process.
            if (!serverConfigInited.compareAndSet(false, true)) {
                return;
            }
            //添加回调
            addCallback(new ServerConfigCallback());

            // The app key and the SDK's version name and code travel together. sendServerConfig
            // packs all three into one Bundle.
            sendServerConfig(context, appKey, cn.jiguang.version.SdkVersion.VERSION_NAME, cn.jiguang.version.SdkVersion.VERSION_CODE);
        } catch (Throwable e) {
            ErrorReporter.logException("JCommonHelper", new StringBuilder("Exception in initServerConfig: "), e);
        }

    }

    /**
     * Builds a Bundle with the keys appKey, jversion_name and jversion, then dispatches event 10
     * with the context passed down from initServerConfig.
     */
    private static void sendServerConfig(Context context, String appKey, String version_name, int version) {
        try {
            Logger2.debug("JCommonHelper", "initServerConfig imp");
            Bundle bundle = new Bundle();
            bundle.putString("appKey", appKey);
            bundle.putString("jversion_name", version_name);
            bundle.putInt("jversion", version);
            EventBridge.dispatchWithContext(context, 10, null, bundle);
        } catch (Throwable e) {
            ErrorReporter.logException("JCommonHelper", new StringBuilder("Exception in init: "), e);
        }
    }

    /**
     * Forwards the registration values as event 12, with uid, regId and password in one Bundle and
     * no extra arguments.
     */
    public static void onRegister(long uid, String password, String regId) {
        try {

            Logger2.debug("JCommonHelper", "onRegister");
            Bundle bundle = new Bundle();

            bundle.putLong("uid", uid);
            bundle.putString("regId", regId);
            bundle.putString("password", password);

            EventBridge.dispatch(12, null, bundle);
        } catch (Throwable e) {
            ErrorReporter.logException("JCommonHelper", new StringBuilder("Exception in onRegister: "), e);
        }
    }

    /**
     * The argument is stored under the Bundle key serverTime, so a receiver of event 13 must read
     * it by that name.
     */
    public static void onLogin(long rid) {
        try {
            Logger2.debug("JCommonHelper", "onLogin");
            Bundle bundle = new Bundle();
            bundle.putLong("serverTime", rid);
            EventBridge.dispatch(13, null, bundle);
        } catch (Throwable e) {
            ErrorReporter.logException("JCommonHelper", new StringBuilder("Exception in onLogin: "), e);
        }
    }


    /**
     * Behaves exactly like isConfigEnabled: both call isConfigEnabledBasic with foreground true.
     * That turns on the foreground and register-process checks and leaves the interval, executed
     * and count checks off.
     */
    public static boolean isConfigAllowed(int config) {
        return isConfigEnabledBasic(config, true);
    }

    /**
     * ups fills the checkForeground slot. Compared with isConfigEnabledBasic, this variant also
     * turns on the server-interval check.
     */
    public static boolean isConfigEnabledForUser(int config, boolean ups) {
        return isConfigEnable(config, ups, true, true, false, false);
    }

    public static boolean isConfigEnabled(int config) {
        return isConfigEnabledBasic(config, true);
    }

    /**
     * Event 22 carries force and deltaDayTime as its two extra arguments. A null reply or a reply
     * that is not a List gives null, as does any exception.
     */
    public static List<String> getAppListFor(boolean force, int deltaDayTime) {
        try {

            Object object = EventBridge.dispatch(22, null, null, force, deltaDayTime);
            if (object == null) {
                return null;
            }
            if (!(object instanceof List)) {
                return null;
            }

            return (List<String>) object;
        } catch (Throwable e) {
            ErrorReporter.logException("JCommonHelper", new StringBuilder("Exception in getAppList: "), e);
        }
        return null;
    }

    /**
     * Non-forced form of getAppListFor: the same event with force set to false.
     */
    public static List<String> getAppList(int deltaDayTime) {
        return getAppListFor(false, deltaDayTime);
    }

    /**
     * Event 20 has no extra arguments. Any reply that is not a List, including null, is logged and
     * returned as null.
     */
    public static List<String> getAppPackageNames2() {
        try {
            Object obj = EventBridge.dispatch(20, null, null);
            if (obj instanceof List) {
                return (List<String>) obj;
            } else {
                Logger2.warn("JCommonHelper", "getAppPackageNames() returned non-List object: " + obj);
                return null;
            }
        } catch (Throwable e) {
            ErrorReporter.logException("JCommonHelper", new StringBuilder("Exception in getAppPackageNames: "), e);
            return null;
        }
    }


    /**
     * Unlike the other getters, this casts the reply directly. A null reply passes through as
     * null. A reply of another type throws ClassCastException, which the catch logs and turns into
     * null.
     */
    public static PackageInfo getPackageInfo(String packageName, int flags) {
        try {
            return (PackageInfo) EventBridge.dispatch(17, null, null, packageName, flags);
        } catch (Throwable e) {
            ErrorReporter.logException("JCommonHelper", new StringBuilder("Exception in getPackageInfo: "), e);
            return null;
        }
    }

    /**
     * Ignores name and returns 0 for every input.
     */
    public static long getDefaultLong(String name) {
        return 0L;
    }

    /**
     * defv is used only when the reply is not a JSONObject or when an exception is caught.
     */
    public static int getChargedStatus2(int defv) {
        try {
            Object obj = EventBridge.dispatch(27, null, null);
            if (obj instanceof JSONObject) {
                JSONObject jsonObject = (JSONObject) obj;
                // When isCharging is true, the result is plugged, or -1 if that key is missing or
                // can't be read as an int. When isCharging is false or missing, the result is -1
                // whatever defv is. Example: {isCharging:true, plugged:2} gives 2;
                // {isCharging:false, plugged:2} gives -1.
                return jsonObject.optBoolean("isCharging") ? jsonObject.optInt("plugged", -1) : -1;
            } else {
                Logger2.warn("JCommonHelper", "getChargedStatus() returned non-Integer object: " + obj);
                return defv;
            }
        } catch (Throwable e) {
            ErrorReporter.logException("JCommonHelper", new StringBuilder("Exception in getChargedStatus: "), e);
        }
        return defv;
    }

    /**
     * With -1 as the default, the not-charging case and every failure case all yield the same -1.
     */
    public static int getChargedStatusDefault() {
        return getChargedStatus2(-1);
    }

    /**
     * Looks up data id 1029 through getData and keeps the reply only as a JSONObject. Other types
     * and null give null.
     */
    public static JSONObject getNcidBox2() {
        try {
            Object obj = getData(1029);
            if (obj instanceof JSONObject) {
                return (JSONObject) obj;
            } else {
                Logger2.warn("JCommonHelper", "getNcidBox() returned non-JSONObject object: " + obj);
                return null;
            }
        } catch (Throwable e) {
            ErrorReporter.logException("JCommonHelper", new StringBuilder("Exception in getNcidBox: "), e);
            return null;
        }
    }

    /**
     * Central lookup behind most getters. It sends event 14 with the data id as the single extra
     * argument and returns the raw reply unchecked, so each caller tests the type itself.
     */
    public static Object getData(int dataId) {
        try {
            Object obj = EventBridge.dispatch(14, null, null, dataId);
            return obj;
        } catch (Throwable e) {
            ErrorReporter.logException("JCommonHelper", new StringBuilder("Exception in getData: "), e);
            return null;
        }
    }


    /**
     * From here on, getters follow one pattern. Each looks up one data id, returns the reply if it
     * is a String, and otherwise logs and returns a fallback. The fallback is "" here, "0*0" for
     * getResolution, "0" for getScreenSize2, and the caller's defv for the defv variants.
     */
    public static String getBaseBand2() {
        try {
            Object obj = getData(2001);
            if (obj instanceof String) {
                return (String) obj;
            } else {
                Logger2.warn("JCommonHelper", "getBaseBand() returned non-String object: " + obj);
                return "";
            }
        } catch (Throwable e) {
            ErrorReporter.logException("JCommonHelper", new StringBuilder("Exception in getBaseBand: "), e);
            return "";
        }
    }

    /**
     * A missing or non-String reply for data id 1017 gives "0*0" instead of the empty string most
     * siblings use.
     */
    public static String getResolution() {
        try {
            Object obj = getData(1017);
            if (obj instanceof String) {
                return (String) obj;
            } else {
                Logger2.warn("JCommonHelper", "getResolutione() returned non-String object: " + obj);
                return "0*0";
            }
        } catch (Throwable e) {
            ErrorReporter.logException("JCommonHelper", new StringBuilder("Exception in getResolutione: "), e);
            return "0*0";
        }

    }

    public static String getOaid2() {
        try {
            Object obj = getData(1900);
            if (obj instanceof String) {
                return (String) obj;
            } else {
                Logger2.warn("JCommonHelper", "getOaid() returned non-String object: " + obj);
                return "";
            }
        } catch (Throwable e) {
            ErrorReporter.logException("JCommonHelper", new StringBuilder("Exception in getOaid: "), e);
            return "";
        }

    }

    public static String getFingerprint2() {
        try {
            Object obj = getData(1007);
            if (obj instanceof String) {
                return (String) obj;
            } else {
                Logger2.warn("JCommonHelper", "getFingerprint() returned non-String object: " + obj);
                return "";
            }
        } catch (Throwable e) {
            ErrorReporter.logException("JCommonHelper", new StringBuilder("Exception in getFingerprint: "), e);
            return "";
        }

    }

    public static String getGaid2() {
        try {
            Object obj = getData(1901);
            if (obj instanceof String) {
                return (String) obj;
            } else {
                Logger2.warn("JCommonHelper", "getGaid() returned non-String object: " + obj);
                return "";
            }
        } catch (Throwable e) {
            ErrorReporter.logException("JCommonHelper", new StringBuilder("Exception in getGaid: "), e);
            return "";
        }

    }

    /**
     * Uses event 19 with a single false argument instead of a data id. Only a Bundle reply is
     * returned; anything else becomes null.
     */
    public static Bundle getGps2() {
        try {
            Object obj = EventBridge.dispatch(19, null, null, false);
            if (obj instanceof Bundle) {
                return (Bundle) obj;
            } else {
                Logger2.warn("JCommonHelper", "getGps() returned non-Bundle object: " + obj);
                return null;
            }
        } catch (Throwable e) {
            ErrorReporter.logException("JCommonHelper", new StringBuilder("Exception in getGps: "), e);
            return null;
        }
    }

    public static String getLocalSsid2() {
        try {
            Object obj = getData(1608);
            if (obj instanceof String) {
                return (String) obj;
            } else {
                Logger2.warn("JCommonHelper", "getLocalSsid() returned non-String object: " + obj);
                return "";
            }
        } catch (Throwable e) {
            ErrorReporter.logException("JCommonHelper", new StringBuilder("Exception in getLocalSsid: "), e);
            return "";
        }
    }

    public static String getLocalBssid2() {
        try {
            Object obj = getData(1601);
            if (obj instanceof String) {
                return (String) obj;
            } else {
                Logger2.warn("JCommonHelper", "getLocalBssid() returned non-String object: " + obj);
                return "";
            }
        } catch (Throwable e) {
            ErrorReporter.logException("JCommonHelper", new StringBuilder("Exception in getLocalBssid: "), e);
            return "";
        }
    }

    /**
     * Delegates with an empty default, so callers get "" on any failure.
     */
    public static String getFirstBoot() {
        return getFirstBoot2("");
    }

    /**
     * defv is returned both for a non-String reply, including null, and after a caught exception.
     * A String reply is returned as is, even when empty.
     */
    public static String getFirstBoot2(String defv) {
        try {
            Object obj = getData(1032);
            if (obj instanceof String) {
                return (String) obj;
            } else {
                Logger2.warn("JCommonHelper", "getFirstBoot() returned non-String object: " + obj);
                return defv;
            }
        } catch (Throwable e) {
            ErrorReporter.logException("JCommonHelper", new StringBuilder("Exception in getFirstBoot: "), e);
        }
        return defv;
    }

    /**
     * getConfig's JSON supplies the sc field. optLong yields 0 when the field is absent or not
     * numeric, and a null config also yields 0.
     */
    public static long getServerTime(int config) {
        JSONObject jsonObject = getConfig(config);
        return jsonObject != null ? jsonObject.optLong("sc") : 0L;
    }

    /**
     * Casts event 24's reply straight to JSONObject. A null reply passes through. Any other type
     * throws ClassCastException, which is caught and logged, and the method returns null.
     */
    public static JSONObject getConfig(int config) {
        try {
            JSONObject jsonObject = (JSONObject) EventBridge.dispatch(24, null, null, config);
            Logger2.debug("JCommonHelper", "getConfig: " + jsonObject);
            return jsonObject;
        } catch (Throwable e) {
            ErrorReporter.logException("JCommonHelper", new StringBuilder("Exception in getConfig: "), e);
        }
        return null;
    }

    public static String getMac2() {
        try {
            Object obj = getData(1010);
            if (obj instanceof String) {
                return (String) obj;
            } else {
                Logger2.warn("JCommonHelper", "getMac() returned non-String object: " + obj);
                return "";
            }
        } catch (Throwable e) {
            ErrorReporter.logException("JCommonHelper", new StringBuilder("Exception in getMac: "), e);
            return "";
        }
    }

    public static String getManufacturer2() {
        try {
            Object obj = getData(1011);
            if (obj instanceof String) {
                return (String) obj;
            } else {
                Logger2.warn("JCommonHelper", "getManufacturer() returned non-String object: " + obj);
                return "";
            }
        } catch (Throwable e) {
            ErrorReporter.logException("JCommonHelper", new StringBuilder("Exception in getManufacturer: "), e);
            return "";
        }
    }

    /**
     * Asks for the same data id as getManufacturer2, but through getDataFlagged with true. The
     * event therefore carries a second argument that the plain lookup leaves out.
     */
    public static String getManufacturerApi2() {
        try {
            Object obj = getDataFlagged(1011, true);
            if (obj instanceof String) {
                return (String) obj;
            } else {
                Logger2.warn("JCommonHelper", "getManufacturerApi() returned non-String object: " + obj);
                return "";
            }
        } catch (Throwable e) {
            ErrorReporter.logException("JCommonHelper", new StringBuilder("Exception in getManufacturerApi: "), e);
            return "";
        }
    }

    /**
     * Same event 14 as getData, with isApi appended after the data id. The dispatcher receives two
     * extra arguments instead of one.
     */
    public static Object getDataFlagged(int dataId, boolean isApi) {
        try {
            Object obj = EventBridge.dispatch(14, null, null, dataId, isApi);
            return obj;
        } catch (Throwable e) {
            ErrorReporter.logException("JCommonHelper", new StringBuilder("Exception in getData: "), e);
            return null;
        }
    }

    /**
     * Plain counterpart of getModel2: same data id 1013 but without the flag. Both log their
     * warnings under the name getModel.
     */
    public static String getModelDirect() {
        try {
            Object obj = getData(1013);
            if (obj instanceof String) {
                return (String) obj;
            } else {
                Logger2.warn("JCommonHelper", "getModel() returned non-String object: " + obj);
                return "";
            }
        } catch (Throwable e) {
            ErrorReporter.logException("JCommonHelper", new StringBuilder("Exception in getModel: "), e);
            return "";
        }
    }

    /**
     * Flagged lookup of data id 1013 through getDataFlagged with true.
     */
    public static String getModel2() {
        try {
            Object obj = getDataFlagged(1013, true);
            if (obj instanceof String) {
                return (String) obj;
            } else {
                Logger2.warn("JCommonHelper", "getModel() returned non-String object: " + obj);
                return "";
            }
        } catch (Throwable e) {
            ErrorReporter.logException("JCommonHelper", new StringBuilder("Exception in getModel: "), e);
            return "";
        }
    }

    /**
     * Delegates with an empty default.
     */
    public static String getImei() {
        return getImei2("");
    }

    public static String getImei2(String defv) {
        try {
            Object obj = getData(2004);
            if (obj instanceof String) {
                return (String) obj;
            } else {
                Logger2.warn("JCommonHelper", "getImei() returned non-String object: " + obj);
                return defv;
            }
        } catch (Throwable e) {
            ErrorReporter.logException("JCommonHelper", new StringBuilder("Exception in getImei: "), e);
        }
        return defv;
    }

    public static String getLanguage2() {
        try {
            Object obj = getData(1009);
            if (obj instanceof String) {
                return (String) obj;
            } else {
                Logger2.warn("JCommonHelper", "getLanguage() returned non-String object: " + obj);
                return "";
            }
        } catch (Throwable e) {
            ErrorReporter.logException("JCommonHelper", new StringBuilder("Exception in getLanguage: "), e);
            return "";
        }
    }

    public static String getScreenSize2() {
        try {
            Object obj = getData(1020);
            if (obj instanceof String) {
                return (String) obj;
            } else {
                Logger2.warn("JCommonHelper", "getScreenSize() returned non-String object: " + obj);
                return "0";
            }
        } catch (Throwable e) {
            ErrorReporter.logException("JCommonHelper", new StringBuilder("Exception in getScreenSize: "), e);
            return "0";
        }
    }

    public static String getOsVersionName2() {
        try {
            Object obj = getData(1014);
            if (obj instanceof String) {
                return (String) obj;
            } else {
                Logger2.warn("JCommonHelper", "getOsVersionName() returned non-String object: " + obj);
                return "";
            }
        } catch (Throwable e) {
            ErrorReporter.logException("JCommonHelper", new StringBuilder("Exception in getOsVersionName: "), e);
            return "";
        }
    }

    public static String getProduct2() {
        try {
            Object obj = getData(1015);
            if (obj instanceof String) {
                return (String) obj;
            } else {
                Logger2.warn("JCommonHelper", "getProduct() returned non-String object: " + obj);
                return "";
            }
        } catch (Throwable e) {
            ErrorReporter.logException("JCommonHelper", new StringBuilder("Exception in getProduct: "), e);
            return "";
        }
    }

    public static String getRomVersion2() {
        try {
            Object obj = getData(1019);
            if (obj instanceof String) {
                return (String) obj;
            } else {
                Logger2.warn("JCommonHelper", "getRomVersion() returned non-String object: " + obj);
                return "";
            }
        } catch (Throwable e) {
            ErrorReporter.logException("JCommonHelper", new StringBuilder("Exception in getRomVersion: "), e);
            return "";
        }
    }

    /**
     * Only a Boolean reply counts. A null reply, any other type, or an exception all read as
     * false.
     */
    public static boolean getRootState2() {
        try {
            Object obj = getData(2500);
            if (obj instanceof Boolean) {
                return (Boolean) obj;
            } else {
                Logger2.warn("JCommonHelper", "getRootState() returned non-Boolean object: " + obj);
                return false;
            }
        } catch (Throwable e) {
            ErrorReporter.logException("JCommonHelper", new StringBuilder("Exception in getRootState: "), e);
            return false;
        }
    }

    public static String getAndroidId() {
        try {
            Object obj = getData(1001);
            if (obj instanceof String) {
                return (String) obj;
            } else {
                Logger2.warn("JCommonHelper", "getAndroidId() returned non-String object: " + obj);
                return "";
            }
        } catch (Throwable e) {
            ErrorReporter.logException("JCommonHelper", new StringBuilder("Exception in getAndroidId: "), e);
            return "";
        }
    }

    public static String getTimeZone2() {
        try {
            Object obj = getData(1026);
            if (obj instanceof String) {
                return (String) obj;
            } else {
                Logger2.warn("JCommonHelper", "getTimeZone() returned non-String object: " + obj);
                return "";
            }
        } catch (Throwable e) {
            ErrorReporter.logException("JCommonHelper", new StringBuilder("Exception in getTimeZone: "), e);
            return "";
        }
    }

    /**
     * Sends event 14 with data id 1022 itself instead of going through getData, and keeps only a
     * JSONArray reply. Null and other types give null.
     */
    public static JSONArray getActionArray() {
        try {
            Object object = EventBridge.dispatch(14, null, null, 1022);
            if (object == null) {
                return null;
            }
            if (!(object instanceof JSONArray)) {
                return null;
            }

            return (JSONArray) object;
        } catch (Throwable e) {
            ErrorReporter.logException("JCommonHelper", new StringBuilder("Exception in sendAction: "), e);
            return null;
        }
    }

    /**
     * A non-String reply and a caught exception both return defv.
     */
    public static String getImsi2(String defv) {
        try {
            Object obj = getData(2005);
            if (obj instanceof String) {
                return (String) obj;
            } else {
                Logger2.warn("JCommonHelper", "getImsi() returned non-String object: " + obj);
                return defv;
            }
        } catch (Throwable e) {
            ErrorReporter.logException("JCommonHelper", new StringBuilder("Exception in getImsi: "), e);
        }
        return defv;
    }

    public static String getBrand2() {
        try {
            Object obj = getData(1002);
            if (obj instanceof String) {
                return (String) obj;
            } else {
                Logger2.warn("JCommonHelper", "getBrand() returned non-String object: " + obj);
                return "";
            }
        } catch (Throwable e) {
            ErrorReporter.logException("JCommonHelper", new StringBuilder("Exception in getBrand: "), e);
            return "";
        }
    }

    /**
     * Data id 1504 must come back as a String; any other reply, or an exception, returns defv.
     */
    public static String getNetworkType(String defv) {
        try {
            Object obj = getData(1504);
            if (obj instanceof String) {
                return (String) obj;
            } else {
                Logger2.warn("JCommonHelper", "getIntNetworkType() returned non-Integer object: " + obj);
                return defv;
            }
        } catch (Throwable e) {
            ErrorReporter.logException("JCommonHelper", new StringBuilder("Exception in getIntNetworkType: "), e);
        }
        return defv;
    }

    /**
     * Delegates with an empty default.
     */
    public static String getNetworkOperator() {
        return getNetworkOperator2("");
    }

    public static String getNetworkOperator2(String defv) {
        try {
            Object obj = getData(1506);
            if (obj instanceof String) {
                return (String) obj;
            } else {
                Logger2.warn("JCommonHelper", "getNetworkOperator() returned non-String object: " + obj);
                return defv;
            }
        } catch (Throwable e) {
            ErrorReporter.logException("JCommonHelper", new StringBuilder("Exception in getNetworkOperator: "), e);
        }
        return defv;
    }

    /**
     * Dispatches event 26 with the caller's Bundle and hands args on as the varargs array. It
     * returns the raw reply, or null after an exception.
     */
    public static Object callAction(Bundle bundle, Object... args) {
        try {
            return EventBridge.dispatch(26, null, bundle, args);
        } catch (Throwable e) {
            ErrorReporter.logException("JCommonHelper", new StringBuilder("Exception in sendAction: "), e);
            return null;
        }
    }

    /**
     * The only method here that fills the action argument. Event 25 gets the action name and
     * Bundle, and its reply is discarded.
     */
    public static void sendAction(String action, Bundle bundle) {
        try {
            EventBridge.dispatch(25, action, bundle);
        } catch (Throwable e) {
            ErrorReporter.logException("JCommonHelper", new StringBuilder("Exception in sendAction: "), e);
        }
    }

    /**
     * Turns on the foreground flag and the register-process check; the three server-side checks
     * stay off.
     */
    public static boolean isConfigEnabledBasic(int config, boolean foreground) {
        return isConfigEnable(config, foreground, true, false, false, false);
    }

    /**
     * A Boolean reply is the answer. Any other reply, including null, or any exception gives
     * false, so a config the dispatcher can't resolve counts as disabled. Exceptions are logged
     * through Logger2.warn with only their message, not passed to ErrorReporter.
     */
    @SuppressLint("DefaultLocale")
    public static boolean isConfigEnable(int config,
                                         boolean checkForeground,
                                         boolean isNeedRegisterProcess,
                                         boolean checkServerInterval,
                                         boolean checkierIfMethodExecuted,
                                         boolean checkServerCount) {
        try {
            Logger2.debug(
                    "JCommonHelper",
                    String.format(
                            "Checking isConfigEnable, params: "
                                    + "configId=%d, "
                                    + "useUserConfig=%b, "
                                    + "useRegisterPro=%b, "
                                    + "useForeground=%b, "
                                    + "useMethodFrq=%b, "
                                    + "useMethodCount=%b",
                            config,
                            checkForeground,
                            isNeedRegisterProcess,
                            checkServerInterval,
                            checkierIfMethodExecuted,
                            checkServerCount));

            // Event 18 gets the config id and the five flags in parameter order. The receiver
            // reads them by position, so reordering the parameters changes what each flag means on
            // the other side.
            Object obj =
                    EventBridge.dispatch(
                            18,
                            null,
                            null,
                            config,
                            checkForeground,
                            isNeedRegisterProcess,
                            checkServerInterval,
                            checkierIfMethodExecuted,
                            checkServerCount);
            if (obj instanceof Boolean) {
                boolean result = (Boolean) obj;
                Logger2.debug("JCommonHelper", "isConfigEnable result: " + result);
                return result;
            } else {
                Logger2.warn("JCommonHelper", "isConfigEnable returned non-Boolean: " + obj);
                return false;
            }
        } catch (Throwable e) {
            Logger2.warn(
                    "JCommonHelper",
                    String.format("Exception in isConfigEnable (configId=%d): %s", config, e.getMessage()));
            return false;
        }
    }

    /**
     * Registers the callback with EventDispatcher through EventBridge. A failure is logged and
     * swallowed, so initServerConfig still goes on to send its request.
     */
    private static void addCallback(Callback callback) {
        try {
            EventBridge.registerCallback(callback);
        } catch (Throwable e) {
            ErrorReporter.logException("JCommonHelper", new StringBuilder("Exception in addCallback: "), e);
        }
    }

    /**
     * Forwards the caller's Bundle unchanged as event 16.
     */
    public static void cm(Bundle bundle) {
        try {
            Logger2.debug("JCommonHelper", "cm");
            EventBridge.dispatch(16, null, bundle);
        } catch (Throwable e) {
            ErrorReporter.logException("JCommonHelper", new StringBuilder("Exception in cm: "), e);
        }
    }

    /**
     * Forwards the caller's Bundle unchanged as event 15.
     */
    public static void si(Bundle bundle) {
        try {
            Logger2.debug("JCommonHelper", "si");
            EventBridge.dispatch(15, null, bundle);
        } catch (Throwable e) {
            ErrorReporter.logException("JCommonHelper", new StringBuilder("Exception in si: "), e);
        }
    }


    /**
     * All the sync methods share event 11 and differ only in the Bundle key they write, so each
     * call carries one key: auth here.
     */
    public static void syncAuthState(boolean auth) {
        try {
            Bundle bundle = new Bundle();
            bundle.putBoolean("auth", auth);
            EventBridge.dispatch(11, null, bundle);
        } catch (Throwable e) {
            ErrorReporter.logException("JCommonHelper", new StringBuilder("Exception in syncAuthState: "), e);
        }
    }

    /**
     * Unlike its siblings, this logs nothing before the dispatch, and any throwable is dropped
     * without a log entry.
     */
    public static void syncInitState(int state) {
        try {
            Bundle bundle = new Bundle();
            bundle.putInt("init_state", state);
            EventBridge.dispatch(11, null, bundle);
        } catch (Throwable e) {
        }
    }


    /**
     * Sends one key, connected, through event 11.
     */
    public static void syncConnectedState(boolean connected) {
        try {
            Logger2.debug("JCommonHelper", "syncConnectedState");

            Bundle bundle = new Bundle();
            bundle.putBoolean("connected", connected);
            EventBridge.dispatch(11, null, bundle);
        } catch (Throwable e) {
            ErrorReporter.logException("JCommonHelper", new StringBuilder("Exception in syncConnectedState: "), e);
        }
    }

    /**
     * Sends one key, isForeground, through event 11.
     */
    public static void syncForegroundState(boolean foreground) {
        try {
            Logger2.debug("JCommonHelper", "syncForegroundState");

            Bundle bundle = new Bundle();
            bundle.putBoolean("isForeground", foreground);
            EventBridge.dispatch(11, null, bundle);
        } catch (Throwable e) {
            ErrorReporter.logException("JCommonHelper", new StringBuilder("Exception in syncForegroundState: "), e);
        }
    }

    /**
     * Uses whatever value CHANNEL_KEY holds at call time as the Bundle key.
     */
    public static void syncChannel(String channel) {
        try {
            Logger2.debug("JCommonHelper", "syncChannel");

            Bundle bundle = new Bundle();
            bundle.putString(CHANNEL_KEY, channel);
            EventBridge.dispatch(11, null, bundle);
        } catch (Throwable e) {
            ErrorReporter.logException("JCommonHelper", new StringBuilder("Exception in syncChannel: "), e);
        }
    }

    /**
     * Sends the caller's Bundle through event 11 as it is, so one call can carry several keys,
     * including those the single-key sync methods write.
     */
    public static void syncUserConfig(Bundle bundle) {
        try {
            Logger2.debug("JCommonHelper", "syncUserConfig");
            EventBridge.dispatch(11, null, bundle);
        } catch (Throwable e) {
            ErrorReporter.logException("JCommonHelper", new StringBuilder("Exception in syncUserConfig: "), e);
        }
    }

    /**
     * Requests device info with the foreground argument set to false.
     */
    public static JSONObject getDeviceInfoDefault() {
        return getDeviceInfo2(false);
    }

    /**
     * Event 21 has foreground as its only extra argument. The full JSON goes to the debug log when
     * a JSONObject comes back; any other reply gives null.
     */
    public static JSONObject getDeviceInfo2(boolean foreground) {
        try {

            Object object = EventBridge.dispatch(21, null, null, foreground);
            if (object instanceof JSONObject) {
                Logger2.debug("JCommonHelper", "getDeviceInfo: " + object);
                return (JSONObject) object;
            } else {
                Logger2.warn("JCommonHelper", "getDeviceInfo() returned non-JSONObject object: " + object);
                return null;
            }
        } catch (Throwable e) {
            ErrorReporter.logException("JCommonHelper", new StringBuilder("Exception in getDeviceInfo: "), e);
            return null;
        }
    }


    // 将事件转发给 EventDispatcher
    public static class EventBridge {

        /**
         * Takes the context from ApplicationHolder for every event. Exceptions thrown by
         * EventDispatcher are not caught here but reach the caller, so each helper above wraps its
         * call in its own try/catch.
         */
        public static Object dispatch(int event, String action, Bundle bundle, Object... args) {
            Logger2.debug("JCommonHelper", "onEvent: " + event + ", action:" + action);
            return EventDispatcher.onEvent(ApplicationHolder.getContext(), event, action, bundle, args);
        }

        /**
         * Same as dispatch, but with a context supplied by the caller; init and sendServerConfig
         * go through this path.
         */
        public static Object dispatchWithContext(Context context, int event, String action, Bundle bundle, Object... args) {
            Logger2.debug("JCommonHelper", "onEvent c: " + event + ", action:" + action);
            return EventDispatcher.onEvent(context, event, action, bundle, args);
        }

        /**
         * Adds the callback to EventDispatcher directly; exceptions reach the caller, as in
         * dispatch.
         */
        public static void registerCallback(Callback callback) {
            EventDispatcher.addCallback(callback);
        }
    }

    /**
     * 首先获取到共享值，如果为 true 则返回 JCommonHelper 的共享值
     * 如果为否则
     * 在当前 sdk 实例进行获取
     */
    public static class DataCollectorDefaultApi {

        /**
         * volatile, so the unlocked read in getInstance sees the instance only once it is fully
         * constructed.
         */
        private static volatile DataCollectorDefaultApi instance = null;

        /**
         * Holds the context from the first getInstance call. Contexts passed to later calls are
         * ignored because the instance already exists.
         */
        private Context context;
        /**
         * In-memory copy of the stored switch. It is read once in the constructor and changed
         * afterwards only by enableConfigControl, and only to true.
         */
        private boolean configControl = false;

        /**
         * Double-checked locking. The outer null check skips the lock once the instance exists,
         * and the inner check stops two racing threads from both constructing one.
         */
        public static DataCollectorDefaultApi getInstance(Context context) {
            if (instance == null) {
                synchronized (DataCollectorDefaultApi.class) {
                    if (instance == null) {
                        instance = new DataCollectorDefaultApi(context);
                    }
                }
            }
            return instance;
        }

        /**
         * Builds a fresh entry on each call. The key appends SdkIdProvider's id to a fixed prefix,
         * so each id has its own stored switch.
         */
        private static ConfigEntry<Boolean> createConfigEntry(Context context) {
            String key =
                new StringBuilder().append("cn.jiguang.sdk.common.core_middle_common_").append(SdkIdProvider.getId(context))
                    .toString();

            return new ConfigEntry<>(key, "load_config", false);
        }

        /**
         * Saves true first and only then sets the field, so a save that throws leaves
         * configControl false. Once the field is true, later calls return early without writing
         * again.
         */
        public void enableConfigControl() {
            Logger2.debug("DataCollectorDefaultApi", "setConfigControl:" + configControl);
            if (configControl) {
                return;
            }

            ConfigStore.save(context, createConfigEntry(context).withValue(true));
            configControl = true;
        }

        public boolean isConfigControl() {
            return configControl;
        }

        /**
         * Reads the switch through ConfigStore, using the same entry key that enableConfigControl
         * writes to, so both address one stored value.
         */
        private DataCollectorDefaultApi(Context context) {

            this.context = context;
            ConfigEntry<Boolean> configEntry = createConfigEntry(context);
            configControl = ConfigStore.get(context, configEntry);
            Logger2.debug("DataCollectorDefaultApi", "isConfigControl:" + configControl);
        }

        /**
         * With configControl true, the plain lookup (getData, id 2001) is used; otherwise the
         * flagged lookup through getDataFlagged with true. Both return "" when the reply is not a
         * String.
         */
        public String getBaseBand3() {
            if (configControl) {
                return JCommonHelper.getBaseBand2();
            }
            Logger2.debug("DataCollectorDefaultApi", "getBaseBandApi:" + configControl);
            return getBaseBandApi();
        }

        /**
         * Static flagged lookup of data id 2001, used only while configControl is false.
         */
        private static String getBaseBandApi() {
            try {
                Logger2.debug("DataCollectorDefaultApi", "getBaseBandApi");
                Object obj = getDataFlagged(2001, true);
                if (obj instanceof String) {
                    return (String) obj;
                } else {
                    Logger2.warn("DataCollectorDefaultApi", "getBaseBandApi() returned non-String object: " + obj);
                    return "";
                }
            } catch (Throwable e) {
                ErrorReporter.logException("DataCollectorDefaultApi", new StringBuilder("Exception in getBaseBandApi: "), e);
                return "";
            }
        }

        /**
         * Same switch as getBaseBand3, applied to data id 1001: getAndroidId when configControl is
         * true, the flagged helper otherwise.
         */
        public String getAndroidId3() {
            if (configControl) {
                return JCommonHelper.getAndroidId();
            }

            return getAndroidIdApi();
        }

        /**
         * Static flagged lookup of data id 1001; a non-String reply or an exception gives "".
         */
        private static String getAndroidIdApi() {
            try {
                Logger2.debug("DataCollectorDefaultApi", "getAndroidIdApi");
                Object obj = getDataFlagged(1001, true);
                if (obj instanceof String) {
                    return (String) obj;
                } else {
                    Logger2.warn("DataCollectorDefaultApi", "getAndroidIdApi() returned non-String object: " + obj);
                    return "";
                }
            } catch (Throwable e) {
                ErrorReporter.logException("DataCollectorDefaultApi", new StringBuilder("Exception in getAndroidIdApi: "), e);
                return "";
            }
        }

        /**
         * Chooses between the plain and the flagged lookup of data id 1017 by configControl. Both
         * paths fall back to "0*0".
         */
        public String getResolution() {
            if (configControl) {
                return JCommonHelper.getResolution();
            }
            Logger2.debug("DataCollectorDefaultApi", "getResolutioneApi:" + configControl);
            return getResolutioneApi();
        }

        /**
         * Static flagged lookup of data id 1017, returning "0*0" for a non-String reply or after
         * an exception.
         */
        private static String getResolutioneApi() {
            try {
                Logger2.debug("DataCollectorDefaultApi", "getAndroidIdApi");
                Object obj = getDataFlagged(1017, true);
                if (obj instanceof String) {
                    return (String) obj;
                } else {
                    Logger2.warn("DataCollectorDefaultApi", "getResolutioneApi() returned non-String object: " + obj);
                    return "0*0";
                }
            } catch (Throwable e) {
                ErrorReporter.logException("DataCollectorDefaultApi", new StringBuilder("Exception in getResolutioneApi: "), e);
                return "0*0";
            }
        }
    }

    /**
     * Accepts a name and does nothing with it.
     */
    public static void placeholder(String name) {
    }

}
