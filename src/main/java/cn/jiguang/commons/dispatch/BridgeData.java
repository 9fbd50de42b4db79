/*
 * Holds one value fixed at construction, and getValue returns it as given without checking its
 * shape.
 */
package cn.jiguang.commons.dispatch;

/** Id 1200: the battery state as {"isCharging": boolean, "plugged": int}. */
final class BridgeData {
    private final Object value;

    BridgeData(Object value) {
        this.value = value;
    }

    Object getValue() {
        return value;
    }
}
