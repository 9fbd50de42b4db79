/*
 * Builds prefix, the value in decimal, then suffix, e.g. 7, "v", "s" gives "v7s".
 */
package cn.jpush.android.util;

public final class StringFormatter {
    public static StringBuilder format(int value, String prefix, String suffix) {
        return new StringBuilder(prefix).append(value).append(suffix);
    }
}
