package cn.jiguang.commons.dispatch;

import org.json.JSONObject;

/** Id 1000: the device description as JSON text; the Android id only when asked. */
final class DeviceInfoCollector {
    private static final DeviceInfoCollector INSTANCE = new DeviceInfoCollector();
    private static final String[] NAMES = {"brand", "model", "manufacturer", "os_version", "product", "rom", "resolution", "language", "timezone"};
    private static final int[] IDS = {1002, 1013, 1011, 1014, 1015, 1019, 1017, 1009, 1026};

    static DeviceInfoCollector getInstance() {
        return INSTANCE;
    }

    String collectJson(boolean isA, boolean withAndroidId) throws Exception {
        JSONObject json = new JSONObject();
        for (int i = 0; i < IDS.length; i++) {
            json.put(NAMES[i], DataProvider.read(IDS[i]));
        }
        if (withAndroidId) {
            json.put("android_id", DataProvider.read(1001));
        }
        return json.toString();
    }
}
