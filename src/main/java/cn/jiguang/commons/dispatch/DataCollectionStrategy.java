/*
 * Finds a value for a config id by choosing among the in-memory cache, a secondary or persistent
 * cache, and a DataProvider fetch. The order depends on the strategy number that ConfigIds gives
 * for the id. A passive request skips the strategy and fetches directly. Other requests return
 * null while initialization is blocked. Any Throwable also gives null.
 */
package cn.jiguang.commons.dispatch;

import app.core3.ErrorReporter;
import cn.jpush.android.util.StringFormatter;

public final class DataCollectionStrategy {

    public final Object getData(int configId, boolean isPassive, Object... extra) {
        try {
            // Initialization runs before anything else, for both passive and non-passive requests.
            DataCollectionInit.init();
            Logger2.debug("DataCollectionStrategy", "ds:" + configId + ",cmd=" + isPassive);
            Object fetch;
            if (isPassive) {
                Logger2.debug("DataCollectionStrategy", "ds:" + configId + ",direct");
                fetch = DataProvider.getInstance().fetch(configId, isPassive, extra);
                return fetch;
            }
            AuthController.getInstance();
            // Blocked only when init_state_block_enable is true (its default) and init_state is 3.
            // If either condition does not hold, the strategy runs.
            if (!KeyValueStore.getInstance().getBoolean("init_state_block_enable", true) || KeyValueStore.getInstance().getInt("init_state", -1) != 3) {
                int strategy = ConfigIds.getStrategy(configId);
                Logger2.debug("DataCollectionStrategy", "ds:" + configId + ",s=" + strategy);
                // Strategy 1 and any unknown number try memory, then persistent storage, then
                // remote, and treat string values for id 1900 specially. Strategy 2 tries memory,
                // then secondary, then remote, using the plain validity check. Strategies 3 and 4
                // go remote first.
                switch (strategy) {
                    case 1:
                        fetch = getFromCaches(configId, isPassive, extra);
                        return fetch;
                    case 2: {
                        Object memory = DataCache.getInstance().getMemory(configId);
                        if (ValueChecker.isValid(memory)) {
                            return memory;
                        }
                        Object secondary = DataCache.getInstance().getSecondary(configId);
                        if (ValueChecker.isValid(secondary)) {
                            return secondary;
                        }
                        fetch = getFromRemote(configId, isPassive, extra);
                        return fetch;
                    }
                    case 3:
                    case 4:
                        fetch = getWithMemoryFallback(configId, isPassive, extra);
                        return fetch;
                    default:
                        Logger2.warn("DataCollectionStrategy", "ds:" + configId + ",unknown s=" + strategy);
                        fetch = getFromCaches(configId, isPassive, extra);
                        return fetch;
                }
            }
            Logger2.debug("DataCollectionStrategy", "ds:" + configId + ",blocked,aux");
            return null;
        } catch (Throwable e) {
            ErrorReporter.error("DataCollectionStrategy", StringFormatter.format(configId, "ds:", ",err="), e);
            return null;
        }
    }

    /**
     * For id 1900, a String value must pass StringValidator. Every other id, and any non-String
     * value for 1900, uses ValueChecker.
     */
    private static boolean isValidValue(int configId, Object value) {
        if (configId != 1900 || !(value instanceof String)) {
            boolean isValid = ValueChecker.isValid(value);
            return isValid;
        } else if (StringValidator.isValid((String) value)) {
            return true;
        } else {
            return false;
        }
    }

    private Object getFromCaches(int configId, boolean isPassive, Object... extra) {
        Object memory = DataCache.getInstance().getMemory(configId);
        if (isValidValue(configId, memory)) {
            return memory;
        }
        memory = DataCache.getInstance().getPersistent(configId);
        if (isValidValue(configId, memory)) {
            return memory;
        }
        memory = getFromRemote(configId, isPassive, extra);
        return memory;
    }

    /**
     * Fetches remotely first. If that value is not valid, it falls back to the value held in the
     * cached CollectState. It returns null when neither is valid, and logs whether the cache was
     * missing or held an invalid value.
     */
    private Object getWithMemoryFallback(int configId, boolean isPassive, Object... extra) {
        StringBuilder stringBuilder;
        Object fromRemote = getFromRemote(configId, isPassive, extra);
        if (ValueChecker.isValid(fromRemote)) {
            return fromRemote;
        }
        CollectState state = DataCache.getInstance().getState(configId);
        if (state != null) {
            Object value = state.getValue();
            if (ValueChecker.isValid(value)) {
                Logger2.debug("DataCollectionStrategy", "ds:" + configId + ",fallback=mem");
                return value;
            }
            stringBuilder = new StringBuilder("ds:");
            stringBuilder.append(configId);
            stringBuilder.append(",cache_invalid");
        } else {
            stringBuilder = new StringBuilder("ds:");
            stringBuilder.append(configId);
            stringBuilder.append(",no_cache");
        }
        Logger2.debug("DataCollectionStrategy", stringBuilder.toString());
        return null;
    }

    private static Object getFromRemote(int configId, boolean isPassive, Object... extra) {
        Object fetch = DataProvider.getInstance().fetch(configId, isPassive, extra);
        return fetch;
    }
}
