package cn.jiguang.commons.dispatch;

import org.json.JSONObject;

/**
 * One data id's collection config as the server sends it: cooldown window, foreground flag,
 * frequency, count limit, topic interval and first delay (times in milliseconds).
 */
final class ScdConfig {
    private final int id;
    private final JSONObject json;

    ScdConfig(int id, JSONObject json) {
        this.id = id;
        this.json = json;
    }

    JSONObject toJson() {
        return json;
    }

    int getId() {
        return id;
    }

    long getWindow() {
        return json.optLong("window");
    }

    int getFgFlag() {
        return json.optInt("fg");
    }

    int getFreqMillis() {
        return json.optInt("freq");
    }

    long getCountLimit() {
        return json.optLong("count");
    }

    long getInterval() {
        return json.optLong("interval");
    }

    long getColdDelay() {
        return json.optLong("cold");
    }
}
