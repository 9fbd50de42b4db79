package cn.jiguang.commons.dispatch;

import cn.jiguang.api.JCoreManager;

import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

/** The collection configs from the push server, one per data id; an id without one is not collected. */
final class ConfigManager {
    private static final ConfigManager INSTANCE = new ConfigManager();
    private final ConcurrentHashMap<Integer, ScdConfig> configs = new ConcurrentHashMap<>();

    static ConfigManager getInstance() {
        return INSTANCE;
    }

    void requestConfig(ConfigCallback callback) {
        callback.onConfig(JCoreManager.requestConfig(ServerClock.getAppKey()));
    }

    /** The answer is {"<id>": {...}, ...} and replaces the configs held. */
    void apply(JSONObject answer) {
        configs.clear();
        for (Iterator<String> keys = answer.keys(); keys.hasNext(); ) {
            String key = keys.next();
            JSONObject config = answer.optJSONObject(key);
            if (config != null) {
                int id = Integer.parseInt(key);
                configs.put(id, new ScdConfig(id, config));
            }
        }
    }

    ScdConfig getConfig(int id) {
        return getScdConfig(id);
    }

    ScdConfig getScdConfig(int id) {
        return configs.get(id);
    }
}
