package cn.jiguang.commons.dispatch;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Collected values by strategy: 1 and 2 in memory, and their text values also stored (strategy 1
 * for good, strategy 2 for a day); 3 and 4 only as the id's last value, a fallback.
 */
final class DataCache {
    private static final DataCache INSTANCE = new DataCache();
    private static final long DAY = 86400000L;
    private final ConcurrentHashMap<Integer, Object> memory = new ConcurrentHashMap<>();
    private final ConcurrentHashMap<Integer, CollectState> states = new ConcurrentHashMap<>();

    static DataCache getInstance() {
        return INSTANCE;
    }

    Object getMemory(int id) {
        return memory.get(id);
    }

    Object getPersistent(int id) {
        return KeyValueStore.getInstance().getString("data_" + id);
    }

    Object getSecondary(int id) {
        KeyValueStore store = KeyValueStore.getInstance();
        return Math.abs(System.currentTimeMillis() - store.getLong("time_" + id, 0)) < DAY ? store.getString("data_" + id) : null;
    }

    CollectState getState(int id) {
        return states.get(id);
    }

    void put(int id, Object value) {
        if (!ValueChecker.isValid(value)) {
            return;
        }
        int strategy = ConfigIds.getStrategy(id);
        if (strategy == 3 || strategy == 4) {
            CollectState state = new CollectState();
            state.value = value;
            states.put(id, state);
            return;
        }
        memory.put(id, value);
        if (value instanceof String) {
            KeyValueStore.getInstance().putString("data_" + id, (String) value);
            KeyValueStore.getInstance().putLong("time_" + id, System.currentTimeMillis());
        }
    }
}
