/*
 * Holds a package name, and toString prints exactly that name.
 */
package cn.jiguang.commons.dispatch;

final class AppInfo {
    final String packageName;

    AppInfo(String packageName) {
        this.packageName = packageName;
    }

    @Override
    public String toString() {
        return packageName;
    }
}
