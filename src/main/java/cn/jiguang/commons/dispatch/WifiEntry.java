/*
 * Holds one scanned network's name, fixed once the entry is built.
 */
package cn.jiguang.commons.dispatch;

final class WifiEntry {
    final String name;

    WifiEntry(String name) {
        this.name = name;
    }
}
