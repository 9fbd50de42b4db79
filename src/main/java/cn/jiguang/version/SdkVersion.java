/*
 * Compile-time constants giving the module version's name and its number.
 */
package cn.jiguang.version;

public final class SdkVersion {
    public static final String VERSION_NAME = "1.0.0";
    public static final int VERSION_CODE = 100;
}
