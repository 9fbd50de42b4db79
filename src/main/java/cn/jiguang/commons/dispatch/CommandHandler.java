package cn.jiguang.commons.dispatch;

import app.core3.ErrorReporter;
import tasks.ContextTask;
import text.BuilderUtils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

/**
 * Routes onEvent codes to handlers. Each handler catches Throwable and answers null or false, and
 * onEvent itself catches everything, so a failing command never throws to the caller.
 */
public final class CommandHandler implements ICommon {

    /**
     * Set by command 10 and never cleared in this class. It gates commands 14, 18 to 22, 24, 26
     * and 27, and gates lookups of non-inner packages in getPackageInfo.
     */
    private static AtomicBoolean initialized = new AtomicBoolean(false);

    /**
     * Per instance. A non-empty list is reused for every later call. An empty list makes the next
     * call query again.
     */
    private List<String> cachedApps;
    /**
     * Shared by all instances. Only a non-empty object is served from this cache.
     */
    private static JSONObject cachedDeviceInfo;

    public CommandHandler() {
        // These four category sizes and the total are read only for the debug log lines below.
        // Nothing is kept.
        int staticCount = DataRegistry.getItems(1).size();
        int bulkCount = DataRegistry.getItems(2).size();
        int dynamicCount = DataRegistry.getItems(3).size();
        int realtimeCount = DataRegistry.getItems(4).size();
        int total = DataRegistry.getTotalCount();
        Log.d("JMback",
                "3rHevd6e3qbest6H36Hept6y3rnfod643rLevd6C3qnest+i3rzeu96a3rrehd+h3p7eud6K3qneit6H3qjevN6J3ojent683pzeh96Z3qjend6E3pXevd6J3qregt673p7el96V3qfeid+i3oXevd6D3pXeht6S3oLek96J3r3end663pHeqd6e3rnfoN6n3p/eg9+g3qjent653pHeqN6e3pTev9+h3p7elN6/3qnend6n363frQ==");
        StringBuilder builder = new StringBuilder("icommonimpl total data items=");
        builder.append(total);
        builder.append(" (static=");
        BuilderUtils.appendPair(builder, staticCount, ", bulk=", bulkCount, ", dynamic=");
        Logger2.debug("ICommonImpl", builder.append(dynamicCount).append(", realtime=").append(realtimeCount).append(")").toString());
    }

    /**
     * Handle control command (s_c)
     */
    private static Object runControlCommand() {
        try {
            ServerClock.getInstance();
            ServerClock.sendAction((Bundle) null, "s_c");
            Logger2.debug("ICommonImpl", "s ctrl success");
        } catch (Throwable e) {
            ErrorReporter.logFailure(e, new StringBuilder("s ctrl failed: "), "ICommonImpl", e);
        }
        return null;
    }

    public static void init(Context context) {
        initIfMainProcess(context);
    }

    /**
     * Handle SDK initialization command (10)
     *
     * @return 0 on success, null on failure
     */
    private Object handleInit() {
        Logger2.debug("ICommonImpl", "handling cmd_init - requesting config");
        try {
            // The flag is set before requestConfig. A repeated command 10 therefore returns 0
            // without requesting config again. If requestConfig throws, the flag is cleared and
            // this call returns null.
            if (!initialized.compareAndSet(false, true)) {
                Logger2.debug("ICommonImpl", "already initialized, skipping cmd_init");
                return 0;
            }
            ConfigManager.getInstance().requestConfig(new ConfigCallback(this));

            Logger2.debug("ICommonImpl", "initialization complete");
            return 0;
        } catch (Throwable e) {
            initialized.set(false);
            ErrorReporter.logError("ICommonImpl", new StringBuilder("error during initialization:"), e);
            return null;
        }
    }

    /**
     * Handle registration command (12)
     *
     * @return 0 on success, null on failure
     */
    private static Object handleRegister() {
        Logger2.debug("ICommonImpl", "handling cmd_on_register");
        try {
            // Stored under "rtime" as milliseconds since the epoch.
            long time = System.currentTimeMillis();
            KeyValueStore.getInstance().putLong("rtime", time);
            Logger2.debug("ICommonImpl", "registration time recorded:" + time);
            return 0;
        } catch (Throwable e) {
            ErrorReporter.logFailure(e, new StringBuilder("error during registration:"), "ICommonImpl", e);
            return null;
        }
    }

    /**
     * Handle login command (13)
     *
     * @return 0 on success, null on failure
     */
    private Object handleLogin() {
        Logger2.debug("ICommonImpl", "handling cmd_on_login - starting heartbeat");
        try {
            // Starts the scheduler only if it is not running, then asks the native loader to load.
            startScheduler("login");

            NativeLoader.requestLoad();
            return 0;
        } catch (Throwable e) {
            ErrorReporter.logFailure(e, new StringBuilder("error during login:"), "ICommonImpl", e);
            return null;
        }
    }

    /**
     * Handle location retrieval (19)
     *
     * @param args Event arguments
     * @return bundle with time, lat and lot, or null
     */
    private static Bundle getLocation(Object[] args) {
        try {
            boolean isA = false;
            // isA falls back to false when args is null or empty, or args[0] is not a Boolean.
            if (args != null && args.length > 0 && args[0] instanceof Boolean) {
                isA = (boolean) args[0];
            }
            LocationInfo result;
            // With isA true the location comes from DataManager under id 1502. Otherwise the last
            // cached location is used.
            if (isA) {
                result = DataManager.getInstance().getTyped(LocationInfo.class, 1502, isA);
            } else {
                result = LocationCache.getInstance().getLastLocation();
            }
            Logger2.debug("ICommonImpl", "get loc:isA=" + isA + ",result=" + (result != null));
            if (result == null) {
                return null;
            }
            Bundle b = new Bundle();
            // Callers read these exact keys. "lot" holds the longitude.
            b.putLong("time", result.time);
            b.putDouble("lat", result.latitude);
            b.putDouble("lot", result.longitude);
            return b;
        } catch (Throwable e) {
            ErrorReporter.logFailure(e, new StringBuilder("get loc error:"), "ICommonImpl", e);
            return null;
        }
    }

    /**
     * Handle package info retrieval (17)
     *
     * @param args Event arguments
     */
    private static PackageInfo getPackageInfo(Object[] args) {
        try {
            // Returns null for missing args, a non-String name or an empty name.
            if (args == null || args.length == 0) {
                return null;
            }
            Object obj0 = args[0];
            if (!(obj0 instanceof String)) {
                return null;
            }
            String pkgName = (String) obj0;
            if (TextUtils.isEmpty(pkgName)) {
                return null;
            }
            boolean isInner = PackageHelper.isInnerPackage(pkgName);
            // Before command 10 has run, only inner packages are answered.
            if (!initialized.get() && !isInner) {
                return null;
            }

            // args[1] is the optional flags value, default 0. args[2] is the optional isA, default
            // false. A wrong type falls back to the default.
            int flags = 0;
            if (args.length > 1) {
                Object obj1 = args[1];
                if (obj1 instanceof Integer) {
                    flags = (int) obj1;
                }
            }

            boolean isA = false;
            if (args.length > 2) {
                Object obj2 = args[2];
                if (obj2 instanceof Boolean) {
                    isA = (boolean) obj2;
                }
            }
            // Inner packages skip the collection check for id 1105.
            if (!isInner && !DataCollectionController.getInstance().canCollect(1105, isA)) {
                return null;
            }
            return PackageHelper.getPackageInfo(pkgName, isA, flags);
        } catch (Throwable e) {
            ErrorReporter.logFailure(e, new StringBuilder("get pkg info error:"), "ICommonImpl", e);
        }
        return null;
    }

    /**
     * Handle data retrieval (14)
     *
     * @param args Event arguments
     */
    private static Object retrieveData(Object... args) {
        try {
            // An empty args array throws here. The catch below turns that into null.
            Object obj0 = args[0];
            // The type of args[0] picks the lookup: Map, Set or Integer. An empty Map or Set, or
            // any other type, gives null.
            if (obj0 instanceof Map) {
                Map m = (Map) obj0;
                if (m.isEmpty()) {
                    return null;
                }
                Logger2.debug("ICommonImpl", "rd: map " + m);
                return DataManager.getInstance().getDataMap(m);
            } else if (obj0 instanceof Set) {
                Set s = (Set) obj0;
                if (s.isEmpty()) {
                    return null;
                }
                Logger2.debug("ICommonImpl", "rd: set " + s);
                return DataManager.getInstance().getDataSet(s);
            } else if (obj0 instanceof Integer) {
                Integer key = (Integer) obj0;
                // An Integer key with a Boolean in args[1] uses getData(key, isA). Otherwise it
                // uses get(key).
                if (args.length > 1) {
                    Object obj1 = args[1];
                    if (obj1 instanceof Boolean) {
                        boolean isA = (boolean) obj1;
                        Logger2.debug("ICommonImpl", "rd: " + key + ", cmd:" + isA);
                        return DataManager.getInstance().getData((int) key, isA);
                    }
                }
                Logger2.debug("ICommonImpl", "rd: " + key);
                return DataManager.getInstance().get((int) key);
            }
        } catch (Throwable e) {
            ErrorReporter.logFailure(e, new StringBuilder("error during data retrieval:"), "ICommonImpl", e);
        }
        return null;
    }

    /**
     * Handle data report (s_r)
     */
    private static Object reportData(Bundle b) {
        try {
            // "ds" is required. It is wrapped as {"data": ds} and reported under "xlog". Returns
            // null on success and on failure.
            String ds = b.getString("ds");
            if (TextUtils.isEmpty(ds)) {
                Logger2.warn("ICommonImpl", "s report params empty");
                return null;
            }
            JSONObject jo = new JSONObject();
            jo.put("data", ds);
            ServerClock.getInstance().report(jo, "xlog");
            Logger2.debug("ICommonImpl", "s report success");
        } catch (Throwable e) {
            ErrorReporter.logFailure(e, new StringBuilder("s report failed: "), "ICommonImpl", e);
        }
        return null;
    }

    /**
     * Handle https request (s_h)
     */
    private Object requestHttps(Bundle b) {
        try {
            // "m" and "u" are required. Body "b" and headers "h" may be absent. With no headers,
            // or unparsable ones, a null map is passed on.
            String m = b.getString("m");
            String u = b.getString("u");
            if (TextUtils.isEmpty(m) || TextUtils.isEmpty(u)) {
                Logger2.warn("ICommonImpl", "s https params invalid");
                return null;
            }
            byte[] d = b.getByteArray("b");
            String h = b.getString("h");

            Map<String, String> headers = parseHeaders(h);
            return HttpClient.sendRequest(m, u, headers, d);
        } catch (Throwable e) {
            ErrorReporter.logFailure(e, new StringBuilder("s https failed: "), "ICommonImpl", e);
        }
        return null;
    }

    /**
     * Handle collect data (s_cd)
     */
    private static Object handleCollectData(Bundle b) {
        try {
            String xwalk = b.getString("ds");
            if (TextUtils.isEmpty(xwalk)) {
                Logger2.warn("ICommonImpl", "s cd params empty");
                return null;
            }
            // A malformed "ds" throws here, before the s_c action is sent. Nothing is then sent or
            // dispatched.
            JSONObject jo = new JSONObject(xwalk);
            ServerClock.getInstance();
            ServerClock.sendAction((Bundle) null, "s_c");
            // The parsed object is dispatched as command 86.
            CommandDispatcher.getInstance().dispatch(86, jo);
        } catch (Throwable e) {
            ErrorReporter.logFailure(e, new StringBuilder("s cd failed: "), "ICommonImpl", e);
        }
        return null;
    }

    /**
     * Handle wifi list retrieval (22)
     *
     * @param args Event arguments
     * @return distinct wifi names, at most the requested count
     */
    private static List<String> getWifiList(Object[] args) {
        try {
            boolean isA = false;
            if (args != null && args.length > 0 && args[0] instanceof Boolean) {
                isA = (boolean) args[0];
            }
            // The limit defaults to 10. Only names not seen before count toward it. Example: names
            // A, A, B, null, C with a limit of 2 give [A, B]. A limit of zero or less gives an
            // empty list.
            int coun = 10;
            if (args != null && args.length > 1 && args[1] instanceof Integer) {
                coun = (int) args[1];
            }
            List<String> wifiNameList = new ArrayList<>();
            List<WifiEntry> wifiInfoList = WifiScanner.getScanResults(isA);
            // An empty scan gives an empty list. Null is returned only after an exception.
            if (wifiInfoList.isEmpty()) {
                return wifiNameList;
            }
            int count = 0;
            for (WifiEntry wifiInfo : wifiInfoList) {
                if (wifiInfo == null || wifiInfo.name == null) {
                    continue;
                }
                if (count < coun) {
                    if (!wifiNameList.contains(wifiInfo.name)) {
                        count++;
                        wifiNameList.add(wifiInfo.name);
                    }
                } else {
                    break;
                }
            }
            return wifiNameList;
        } catch (Throwable e) {
            ErrorReporter.logFailure(e, new StringBuilder("get wf error:"), "ICommonImpl", e);
        }
        return null;
    }

    /**
     * Handle command (16)
     */
    private static Object handleCmd(Bundle b) {
        try {
            JSONObject jo = BundleConverter.toJson(b);
            if (jo == null) {
                return null;
            }

            // optInt yields 0 when "cmd" is absent or not numeric, and that value is still
            // dispatched.
            int cmd = jo.optInt("cmd");
            CommandDispatcher.getInstance().dispatch(cmd, jo);
        } catch (Throwable e) {
            ErrorReporter.logFailure(e, new StringBuilder("handle cmd error:"), "ICommonImpl", e);
        }
        return null;
    }

    /**
     * Handle configuration sync (11)
     *
     * @param bundle Event bundle containing config data
     * @return 0 on success, null on failure
     */
    private Object syncConfig(Bundle bundle) {
        Logger2.debug("ICommonImpl", "handling cmd_sync_config");
        try {
            // Connection state is acted on only when "connected" is present. Connecting starts the
            // scheduler only if it is not running and the user is logged in. Disconnecting stops
            // it unconditionally.
            if (bundle != null && bundle.containsKey("connected")) {
                // This inner catch keeps a connection-handling failure from skipping applyConfig
                // below.
                try {
                    boolean connected = bundle.getBoolean("connected");
                    CollectScheduler scheduler = CollectScheduler.getInstance();

                    if (connected) {
                        if (!scheduler.isRunning() && ServerClock.getInstance().isLoggedIn()) {
                            startScheduler("connection");
                        } else {
                            Logger2.debug("ICommonImpl", "data collection scheduler not started - already running or user not logged in");
                        }
                    } else {
                        stopScheduler("disconnection");
                    }
                } catch (Throwable e) {
                    Logger2.errorWithCause("ICommonImpl", "failed to handle connection state:" + e.getMessage(), e);
                }
            }

            // Runs even when the bundle is null or has no "connected" key.
            UserFilter.getInstance().applyConfig(bundle);
            return 0;
        } catch (Throwable e) {
            ErrorReporter.logFailure(e, new StringBuilder("error during config sync:"), "ICommonImpl", e);
            return null;
        }
    }

    @Override
    public final Object onEvent(Context context, int code, String act, Bundle b, Object... par) {
        try {
            // When no context resolves, the call returns before any work, including the state
            // report and the uid check.
            context = AppContext.resolve(context);
            if (context == null) {
                Logger2.warn("ICommonImpl", "app context is null, must send context in onEvent!!!!!");
                Logger2.warn("ICommonImpl", ":" + code + ", action:" + act);
                return null;
            }
            Logger2.debug("ICommonImpl", "processing command:" + code + ", action:" + act);

            // Report the uid state carried by the register command
            if (code == 12) {
                CollectStateReporter reporter = CollectStateReporter.getInstance();
                if (b != null && b.containsKey("uid")) {
                    try {
                        reporter.reportState(b.getLong("uid") > 0 ? 3120 : 3119);
                    } catch (Throwable t) {
                        reporter.reportState(3121);
                    }
                } else {
                    reporter.reportState(3118);
                }
            }

            ServerClock t = ServerClock.getInstance();
            // Runs for every code before dispatch. isSameUid below sees whatever state this update
            // leaves.
            t.updateFromBundle(b);
            // Bundle carries the uid of the current user
            if (isSameUid(b)) {
                NativeLoader.checkUidChange();
            }

            switch (code) {
                case 10: // init
                    return handleInit();
                case 11: // config
                    return syncConfig(b);
                case 12: // register
                    return handleRegister();
                case 13: // login
                    return handleLogin();
                case 15:
                    if (b != null) {
                        b.size();
                    }
                    return null;
                case 16: // cmd
                    return handleCmd(b);
                case 17: // get package info
                    return getPackageInfo(par);
                case 23:
                    // Queued on the network executor. The call returns null without waiting for
                    // the task.
                    TaskExecutor.getInstance().execute(new ContextTask(context, 2), ExecutorType.NETWORK);
                    return null;
                case 25:
                    TextUtils.isEmpty(act);
                    return null;
                case 14: // get data
                case 18: // check config with rp
                case 19: // get location
                case 20: // get app package list
                case 21: // get device info in json
                case 22: // get wifi list
                case 24: // get config
                case 26: // single so handle
                case 27: // bridge data
                    // Commands in this group need command 10 to have run first. The other codes
                    // are not gated here.
                    if (!initialized.get()) {
                        String notInitialized = "sdk not initialized, cmd=" + code;
                        Logger2.warn("ICommonImpl", notInitialized);
                        return null;
                    }
                    switch (code) {
                        case 14:
                            return retrieveData(par);
                        case 18:
                            return checkRpConfig(par);
                        case 19:
                            return getLocation(par);
                        case 20:
                            return getAppPackages();
                        case 21:
                            return getDeviceInfo(par);
                        case 22:
                            return getWifiList(par);
                        case 24:
                            return getConfig(par);
                        case 26:
                            return handleSoCommand(b);
                        case 27:
                            return getBridgeData(par);
                        default:
                            return null;
                    }
                default:
                    String message = "unknown command:" + code;
                    Logger2.warn("ICommonImpl", message);
                    return null;
            }
        } catch (Throwable e) {
            ErrorReporter.logFailure(e, new StringBuilder("onEvent error:"), "ICommonImpl", e);
            return null;
        }
    }

    private Object handleSoCommand(Bundle b) {
        if (b == null) {
            Logger2.warn("ICommonImpl", "so bundle is null");
            return null;
        }
        try {
            // A missing "sm" reads as -1 and is logged as unknown. Values: 1 report, 2 https, 3
            // collect data, 4 control.
            int method = b.getInt("sm", -1);
            switch (method) {
                case 1: return reportData(b);
                case 2: return requestHttps(b);
                case 3: return handleCollectData(b);
                case 4: return runControlCommand();
                default:
                    Logger2.warn("ICommonImpl", "unknown so method: " + method);
                    return null;
            }
        } catch (Throwable e) {
            ErrorReporter.logFailure(e, new StringBuilder("s handle error: "), "ICommonImpl", e);
        }
        return null;
    }

    private List<String> getAppPackages() {
        try {
            // The returned list is the cached object itself, so changes made by a caller change
            // the cache.
            if (cachedApps != null && !cachedApps.isEmpty()) {
                return cachedApps;
            }
            cachedApps = new ArrayList<>();
            // Read under id 1100 with isA false. Null entries and entries without a package name
            // are skipped.
            List l = DataManager.getInstance().getList(1100, false);
            if (l == null || l.isEmpty()) {
                return cachedApps;
            }
            for (AppInfo pi : (List<AppInfo>) l) {
                if (pi != null && pi.packageName != null) {
                    cachedApps.add(pi.packageName);
                }
            }
            return cachedApps;
        } catch (Throwable e) {
            ErrorReporter.logFailure(e, new StringBuilder("get ap error:"), "ICommonImpl", e);
        }
        return null;
    }

    /**
     * Handle get config
     */
    private static JSONObject getConfig(Object[] args) {
        // args[0] must be an Integer config index. A missing index, a wrong type or no config
        // gives null.
        if (args == null || args.length == 0) {
            return null;
        }
        Object arg = args[0];
        if (!(arg instanceof Integer)) {
            return null;
        }
        int index = (int) arg;
        try {
            ScdConfig ac = ConfigManager.getInstance().getConfig(index);
            if (ac != null) {
                return ac.toJson();
            }
        } catch (Throwable t) {
            ErrorReporter.logFailure(t, new StringBuilder("getConfig error:"), "ICommonImpl", t);
        }
        return null;
    }

    private static Object getBridgeData(Object[] args) {
        boolean isA = false;
        try {
            if (args != null && args.length > 0 && args[0] instanceof Boolean) {
                isA = (boolean) args[0];
            }
            // Read under id 1200. Exceptions are swallowed without logging and give null.
            BridgeData result = DataManager.getInstance().getTyped(BridgeData.class, 1200, isA);
            if (result != null) {
                return result.getValue();
            }
        } catch (Throwable t) {
        }
        return null;
    }

    private static JSONObject getDeviceInfo(Object[] args) {
        // The cache is checked before canCollect, so once filled it is returned whatever isA is
        // and whatever the collection check would say.
        if (cachedDeviceInfo != null && cachedDeviceInfo.length() > 0) {
            return cachedDeviceInfo;
        }
        try {
            boolean isA = false;
            if (args != null && args.length > 0 && args[0] instanceof Boolean) {
                isA = (boolean) args[0];
            }
            if (!DataCollectionController.getInstance().canCollect(1000, isA)) {
                return null;
            }
            String deviceJsonString = DeviceInfoCollector.getInstance().collectJson(isA, false);
            // A null collector result leaves the cache unset, so the next call tries again.
            if (deviceJsonString == null) {
                return null;
            }
            JSONObject js = new JSONObject(deviceJsonString);
            cachedDeviceInfo = js;
        } catch (Throwable t) {
            ErrorReporter.logFailure(t, new StringBuilder("getDeviceInfo error:"), "ICommonImpl", t);
        }
        return cachedDeviceInfo;
    }

    /**
     * Handle check config with rp enable
     */
    private static Object checkRpConfig(Object[] args) {
        // args[0] is the data id. args[1] to args[5] count as true only when present, Boolean and
        // true. Any failure answers false, never null.
        try {
            if (args == null || args.length == 0) {
                Logger2.warn("ICommonImpl", "invalid args for check config with rp enable");
                return false;
            }

            Object arg0 = args[0];
            if (!(arg0 instanceof Integer)) {
                Logger2.warn("ICommonImpl", "invalid args for check config with rp enable");
                return false;
            }

            int dataId = (int) arg0;
            int length = args.length;

            boolean analysis = false;
            if (length > 1 && args[1] instanceof Boolean && (boolean) args[1]) {
                analysis = true;
            }

            boolean rd = false;
            if (length > 2 && args[2] instanceof Boolean && (boolean) args[2]) {
                rd = true;
            }

            boolean storm = false;
            if (length > 3 && args[3] instanceof Boolean && (boolean) args[3]) {
                storm = true;
            }

            boolean ac = false;
            if (length > 4 && args[4] instanceof Boolean && (boolean) args[4]) {
                ac = true;
            }

            boolean max = false;
            if (length > 5 && args[5] instanceof Boolean && (boolean) args[5]) {
                max = true;
            }

            // Check whether collecting this data id is enabled
            boolean result = (Boolean) DataCollectionController.getInstance()
                    .shouldCollect(dataId, analysis, rd, storm, ac, max);
            return result;
        } catch (Throwable e) {
        }
        return false;
    }

    /**
     * Check whether the bundle carries the current user's uid
     */
    private static boolean isSameUid(Bundle b) {
        // False when there is no uid, the uid is 0 or less, or reading it throws.
        if (b != null && b.containsKey("uid")) {
            try {
                long uid = b.getLong("uid");
                return uid > 0 && ServerClock.getInstance().getUid() == uid;
            } catch (Throwable e) {
            }
        }
        return false;
    }

    // ==================== Data Collection Scheduler Lifecycle ====================
    /**
     * Start the data collection scheduler
     *
     * @param reason Reason for starting the scheduler
     */
    private static void startScheduler(String reason) {
        try {
            CollectScheduler scheduler = CollectScheduler.getInstance();
            // Starting again while running only logs.
            if (!scheduler.isRunning()) {
                scheduler.start();
                Logger2.debug("ICommonImpl", "data collection scheduler started due to " + reason);
            } else {
                Logger2.debug("ICommonImpl", "data collection scheduler already running after " + reason);
            }
        } catch (Throwable e) {
            ErrorReporter.logFailure(e, new StringBuilder("failed to start data collection scheduler:"), "ICommonImpl", e);
        }
    }

    /**
     * Stop the data collection scheduler
     *
     * @param reason Reason for stopping the scheduler
     */
    private static void stopScheduler(String reason) {
        try {
            CollectScheduler scheduler = CollectScheduler.getInstance();
            // Called without a running check. Stopping an idle scheduler is left to
            // CollectScheduler.
            scheduler.stop();
            Logger2.debug("ICommonImpl", "data collection scheduler stopped due to " + reason);
        } catch (Throwable e) {
            ErrorReporter.logFailure(e, new StringBuilder("failed to stop data collection scheduler:"), "ICommonImpl", e);
        }
    }

    /**
     * Parse headers string into map
     */
    private static Map<String, String> parseHeaders(String headers) {
        // Headers must be a JSON object string. An empty string or invalid JSON gives null.
        if (TextUtils.isEmpty(headers)) {
            return null;
        }
        try {
            JSONObject json = new JSONObject(headers);
            return ValueChecker.toStringMap(json);
        } catch (Throwable e) {
            ErrorReporter.logWarning("ICommonImpl", new StringBuilder("parse headers failed: "), e);
        }
        return null;
    }

    private static void initIfMainProcess(Context context) {
        // The forced native load happens only in the main process. Other processes do nothing
        // here.
        boolean main = ProcessUtils.isMainProcess(context);
        if (main) {
            Logger2.debug("ICommonImpl", "handle main process so init");
            NativeLoader.requestLoadWithContext();
        }
    }
}
