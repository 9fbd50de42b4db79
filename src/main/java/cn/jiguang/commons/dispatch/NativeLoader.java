/*
 * Loads a native library through reflective calls on JNAction and, once loaded, passes the app
 * context or the current app key, uid and network type into native code. Along the way it reports
 * numeric state codes to CollectStateReporter. The loaded flag gates every later native call.
 * lastUid records the uid most recently accepted by JNAction.i, starting at Long.MIN_VALUE to mean
 * that none has been passed yet. Uid pushes from syncUid and checkUidChange are serialized on
 * lock. dispatchLoad either hands loading to RemoteConfig when HttpClient.isTls() is true, or
 * loads directly.
 */
package cn.jiguang.commons.dispatch;

import app.core3.ErrorReporter;

import android.content.Context;

import cn.jiguang.internal.JNAction;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

public final class NativeLoader {
  private static final AtomicBoolean loaded = new AtomicBoolean(false);
  private static final AtomicLong lastUid = new AtomicLong(Long.MIN_VALUE);
  private static final Object lock = new Object();
  private static volatile boolean initialized = false;
  private static volatile Method cachedMethod = null;
  public static String nativeInfo = "";

  public static void requestLoad() {
    dispatchLoad(false);
  }

  public static void requestLoadWithContext() {
    dispatchLoad(true);
  }

  /**
   * Reads a public static boolean on JNAction. It is the fallback when a load call returns no
   * Boolean, and a missing field counts as not loaded.
   */
  private static boolean hasNativeFlag() {
    try {
      Field field = JNAction.class.getField("isNativeLibraryLoaded");
      return field.getBoolean(null);
    } catch (NoSuchFieldException e) {
      Logger2.d("", "");
      return false;
    } catch (Throwable th) {
      ErrorReporter.reportError("", new StringBuilder(""), th);
      return false;
    }
  }

  private static void contextInit() {
    Context ctx = AppContext.getContext();
    if (ctx == null) {
      Logger2.w("", "mi ctx n");
      return;
    }
    try {
      // Invokes a static JNAction method with the arguments (0, context). Any failure is reported
      // and not rethrown.
      Class<?>[] paramTypes = {int.class, Object.class};
      Object[] args = {0, ctx};
      Method m = JNAction.class.getMethod("", paramTypes);
      m.invoke(null, args);
      Logger2.d("", "");
    } catch (Throwable th) {
      ErrorReporter.reportError("", new StringBuilder(""), th);
    }
  }

  /**
   * Returns true when native code already holds the current uid or accepts the new one. Callers
   * must hold lock. Network type is 2 on Wi-Fi and 1 otherwise.
   */
  private static boolean checkUidUpdate() {
    CollectStateReporter stateReporter = CollectStateReporter.getInstance();
    try {
      ServerClock.getInstance();
      String host = ServerClock.getAppKey();
      int netType = NetworkMonitor.getInstance().isWifi() ? 2 : 1;

      if (!loaded.get()) {
        Logger2.d("", "no load");
        stateReporter.report(3061);
        return false;
      }

      long currentUid;
      boolean hasStoredUid;

      try {
        currentUid = ServerClock.getInstance().getUid();
        hasStoredUid = KeyValueStore.getInstance().contains("uid");
      } catch (Throwable e) {
        stateReporter.report(3122);
        stateReporter.report(3062);
        Logger2.error("", "i uid e: " + e.getMessage());
        return false;
      }

      if (currentUid == lastUid.get()) {
        Logger2.d("", "i uid same");
        return true;
      }

      // 3103 is reported for a positive uid. For a uid of zero or less, 3102 is reported when a
      // "uid" entry is stored and 3101 when none is. For example, uid 0 with a stored entry
      // reports 3102, and that 0 is still passed to JNAction.i.
      int uidState = 3103;
      if (currentUid <= 0) {
        if (hasStoredUid) {
          uidState = 3102;
        } else {
          uidState = 3101;
        }
      }
      stateReporter.report(uidState);

      try {
        JNAction.i(host, currentUid, netType);
      } catch (Throwable e) {
        stateReporter.report(3123);
        stateReporter.report(3062);
        Logger2.error("", "" + e.getMessage());
        return false;
      }

      // lastUid only advances after JNAction.i returns without throwing, so a failed push is
      // retried on the next check.
      lastUid.set(currentUid);
      stateReporter.report(3060);
      return true;
    } catch (Throwable th) {
      stateReporter.report(3062);
      ErrorReporter.reportError("", new StringBuilder(""), th);
      return false;
    }
  }

  /**
   * The event is dropped silently while the library is not loaded, and exceptions from native code
   * are swallowed.
   */
  public static void sendEvent(String appId, long uid, int eventCode, String data) {
    try {
      if (loaded.get()) {
        Logger2.d("", "code=" + eventCode + " config=" + data);
        JNAction.s(appId, uid, eventCode, data);
      }
    } catch (Throwable ignored) {
    }
  }

  /**
   * A cheap check outside the lock skips the common cases. The uid and flags are then read again
   * under lock, because another thread may have pushed the same uid meanwhile.
   */
  public static void checkUidChange() {
    CollectStateReporter reporter = CollectStateReporter.getInstance();
    if (!loaded.get()) {
      return;
    }

    long uid = ServerClock.getInstance().getUid();
    if (uid <= 0) {
      return;
    }

    if (uid == lastUid.get()) {
      return;
    }

    synchronized (lock) {
      uid = ServerClock.getInstance().getUid();
      if (!loaded.get()) {
        return;
      }
      if (uid <= 0) {
        return;
      }
      if (uid == lastUid.get()) {
        return;
      }

      long prevUid = lastUid.get();
      int updateState;
      // 3110 means no uid has ever been pushed, 3111 means the previous uid was zero or less, and
      // 3112 means a positive uid is being replaced. 3113 or 3114 then records whether the push
      // worked.
      if (prevUid == Long.MIN_VALUE) {
        updateState = 3110;
      } else if (prevUid <= 0) {
        updateState = 3111;
      } else {
        updateState = 3112;
      }
      reporter.report(updateState);

      boolean success = checkUidUpdate();
      reporter.report(success ? 3113 : 3114);
    }
  }

  /**
   * Returns the fallback whenever the library is not loaded or the native call throws.
   */
  public static String getNativeVersion() {
    String fallback = "";
    try {
      if (!loaded.get()) {
        return fallback;
      }
      return JNAction.v();
    } catch (Throwable e) {
      return fallback;
    }
  }

  /**
   * The flag ends up passed to load, which uses it to choose between the context handoff and the
   * uid push.
   */
  public static boolean loadFromPath(String path, boolean allowRetry) {
    try {
      Class<?>[] paramTypes = {String.class};
      Object[] args = {path};
      boolean success = invokeJNAction("loadPath", paramTypes, args, "loadPath");
      logResult(success, "", 3053, 3054);
      return load(success, allowRetry);
    } catch (Throwable e) {
      return handleError("", e);
    }
  }

  /**
   * A Boolean return value is taken as the result. Any other return, such as null from a void
   * method, falls back to hasNativeFlag. Missing methods and link errors are logged, other
   * failures are reported, and all three give false.
   */
  private static boolean invokeJNAction(String methodName, Class<?>[] paramTypes, Object[] args, String errorTag) {
    try {
      Method method = JNAction.class.getMethod(methodName, paramTypes);
      Object result = method.invoke(null, args);
      if (result != null && result instanceof Boolean) {
        return (Boolean) result;
      }
      return hasNativeFlag();
    } catch (NoSuchMethodException e) {
      Logger2.error("", ErrorReporter.concat(errorTag, "") + e.getMessage());
    } catch (UnsatisfiedLinkError e) {
      Logger2.error("", ErrorReporter.concat(errorTag, "") + e.getMessage());
    } catch (Throwable th) {
      ErrorReporter.reportError("", ErrorReporter.concat(errorTag, ""), th);
    }
    return false;
  }

  private static void dispatchLoad(boolean mode) {
    CollectStateReporter reporter = CollectStateReporter.getInstance();
    try {
      // 3052 is reported for every request, and 3063 if the dispatch itself throws.
      reporter.report(3052);
      boolean isTls = HttpClient.isTls();
      String mode_str = mode ? "" : "";
      String alg = isTls ? "" : "";
      Logger2.d("", "l req,t=" + mode_str + "" + alg);
      if (isTls) {
        Logger2.d("", "");
        RemoteConfig.getInstance().request(NetConstants.KEY_LOAD_REQUEST, mode);
      } else {
        Logger2.d("", "");
        loadNative(mode);
      }
    } catch (Throwable th) {
      CollectStateReporter.getInstance().report(3063);
      ErrorReporter.reportError("", new StringBuilder(""), th);
    }
  }

  private static void logResult(boolean ok, String tag, int successCode, int failCode) {
    CollectStateReporter.getInstance().report(ok ? successCode : failCode);
    Logger2.d("", tag + "" + (ok ? "" : ""));
  }

  /**
   * Returns the current loaded state, so a library loaded by an earlier call still counts as
   * loaded after a later attempt fails.
   */
  private static boolean handleError(String tag, Throwable th) {
    CollectStateReporter.getInstance().report(3059);
    ErrorReporter.reportError("", new StringBuilder(tag), th);
    return loaded.get();
  }

  public static boolean loadNative(boolean isRetry) {
    try {
      String actionName = "load";
      boolean ok = invokeJNAction(actionName, new Class[]{}, new Object[]{}, actionName);
      logResult(ok, "", 3057, 3058);
      return load(ok, isRetry);
    } catch (Throwable th) {
      return handleError("", th);
    }
  }

  /**
   * loaded is only ever set to true, never cleared. A failed attempt after an earlier success
   * therefore still runs the follow-up and returns true. isRetry true runs contextInit; false
   * pushes the uid through syncUid.
   */
  private static boolean load(boolean ok, boolean isRetry) {
    if (ok) {
      loaded.set(true);
    }
    if (!loaded.get()) {
      return false;
    }
    if (isRetry) {
      contextInit();
    } else {
      syncUid();
    }
    return true;
  }

  /**
   * Takes lock so this push cannot interleave with checkUidChange.
   */
  private static boolean syncUid() {
    synchronized (lock) {
      return checkUidUpdate();
    }
  }
}
