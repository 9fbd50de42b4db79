package cn.jiguang.internal;

/**
 * Stand-in for the host SDK's native bridge. Its native library does not ship here: load() answers
 * false, loadPath loads only a library file that exists, and the native calls throw
 * UnsatisfiedLinkError while no library provides them.
 */
public final class JNAction {
    public static boolean isNativeLibraryLoaded;

    public static Boolean load() {
        return isNativeLibraryLoaded;
    }

    public static Boolean loadPath(String path) {
        System.load(path);
        isNativeLibraryLoaded = true;
        return true;
    }

    public static native void i(String appKey, long uid, int netType);

    public static native void s(String appId, long uid, int code, String data);

    public static native String v();
}
