/*
 * A typed front end over DataCollectionStrategy. Each request first checks that ConfigIds knows
 * the id, then passes the force flag on with no extra arguments, and converts the result to the
 * type asked for. The batch methods fetch many ids into one map, leaving out unknown ids and ids
 * whose fetch throws. The typed getters log failures and return null or the caller's default
 * instead of throwing.
 */
package cn.jiguang.commons.dispatch;

import app.core3.ErrorReporter;
import cn.jpush.android.util.StringFormatter;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class DataManager {
    private final DataCollectionStrategy strategy = new DataCollectionStrategy();

    private DataManager() {
    }

    public DataManager(byte ignored) {
        this();
    }

    public static DataManager getInstance() {
        DataManager instance = DataManagerHolder.getInstance();
        return instance;
    }

    /**
     * Integer values and other Numbers are converted with intValue, so 3.9 becomes 3. Strings are
     * parsed, so "42" becomes 42. null or any other type gives defaultValue. A string that does
     * not parse throws inside the try, so it also ends in defaultValue.
     */
    public final int getInt(int operationId, boolean force, int defaultValue) {
        int result = defaultValue;
        try {
            Object data = getData(operationId, force);
            if (data instanceof Integer) {
                result = ((Integer) data).intValue();
            } else if (data instanceof Number) {
                result = ((Number) data).intValue();
            } else if (data instanceof String) {
                result = Integer.parseInt((String) data);
            }
            return result;
        } catch (Throwable e) {
            ErrorReporter.error("DataManager", StringFormatter.format(operationId, "cast int err:", ":"), e);
            return result;
        }
    }

    /**
     * A non-String value is turned into text with toString. Only a null value gives null without
     * an error.
     */
    public final String getString(int operationId, boolean force) {
        try {
            Object data = getData(operationId, force);
            if (data == null) {
                return null;
            } else if (data instanceof String) {
                String str = (String) data;
                return str;
            } else {
                String obj = data.toString();
                return obj;
            }
        } catch (Throwable e) {
            ErrorReporter.error("DataManager", StringFormatter.format(operationId, "cast str err:", ":"), e);
            return null;
        }
    }

    /**
     * The cast is unchecked, so the elements are not checked against T and a wrong element type
     * fails later, when it is read.
     */
    public final <T> List<T> getList(int operationId, boolean force) {
        try {
            Object data = getData(operationId, force);
            if (data instanceof List) {
                List<T> cast = (List<T>) data;
                return cast;
            }
            return null;
        } catch (Throwable e) {
            ErrorReporter.error("DataManager", StringFormatter.format(operationId, "cast list err:", ":"), e);
            return null;
        }
    }

    public final Object get(int operationId) {
        Object data = getData(operationId, false);
        return data;
    }

    /**
     * Returns null when the value is not an instance of clazz. A fetch failure is logged with the
     * class's simple name.
     */
    public final <T> T getTyped(Class<T> clazz, int operationId, boolean force) {
        Object data;
        boolean instance;
        try {
            data = getData(operationId, force);
            if (data == null) {
                return null;
            }
            instance = clazz.isInstance(data);
        } catch (Throwable e) {
            ErrorReporter.error("DataManager", new StringBuilder("cast ").append(clazz.getSimpleName()).append(" err:").append(operationId).append(":"), e);
            return null;
        }
        if (instance) {
            return (T) data;
        }
        return null;
    }

    /**
     * An unknown or rejected id returns null before the strategy runs. That null looks the same as
     * a known id that has no value.
     */
    public final Object getData(int operationId, boolean force) {
        if (!isValidConfigId(Integer.valueOf(operationId))) {
            return null;
        }
        Logger2.debug("DataManager", "gd:" + operationId + ",cmd=" + force);
        Object data = this.strategy.getData(operationId, force);
        return data;
    }

    /**
     * A null flag counts as false. Unknown ids are left out of the result, while a known id whose
     * value is null gets a null entry. Empty or null input returns Collections.EMPTY_MAP, which is
     * immutable, so callers must not add to it.
     */
    public final Map<Integer, Object> getDataMap(Map<Integer, Boolean> operationMap) {
        if (operationMap == null || operationMap.isEmpty()) {
            return Collections.EMPTY_MAP;
        }
        Map<Integer, Object> hashMap = new HashMap(operationMap.size());
        for (Map.Entry<Integer, Boolean> entry : operationMap.entrySet()) {
            Integer num = entry.getKey();
            Boolean bool = entry.getValue();
            try {
                if (isValidConfigId(num)) {
                    try {
                        hashMap.put(num, getData(num.intValue(), bool != null ? bool.booleanValue() : false));
                    } catch (Throwable e) {
                        Logger2.error("DataManager", "gd:" + num + ",err=" + e.getMessage());
                    }
                }
            } catch (Throwable e) {
                ErrorReporter.warn("DataManager", new StringBuilder("gd:").append(num).append(",validate err="), e);
            }
        }
        return hashMap;
    }

    /**
     * Works like getDataMap, except that every id is fetched with force set to false.
     */
    public final Map<Integer, Object> getDataSet(Set<Integer> operationSet) {
        if (operationSet == null || operationSet.isEmpty()) {
            return Collections.EMPTY_MAP;
        }
        Map<Integer, Object> hashMap = new HashMap(operationSet.size());
        for (Integer num : operationSet) {
            try {
                if (isValidConfigId(num)) {
                    try {
                        hashMap.put(num, getData(num.intValue(), false));
                    } catch (Throwable e) {
                        Logger2.error("DataManager", "gd:" + num + ",err=" + e.getMessage());
                    }
                }
            } catch (Throwable e) {
                ErrorReporter.warn("DataManager", new StringBuilder("gd:").append(num).append(",validate err="), e);
            }
        }
        return hashMap;
    }

    /**
     * A null id is logged and rejected.
     */
    private static boolean isValidConfigId(Integer operationId) {
        boolean valid = false;
        try {
            if (operationId == null) {
                Logger2.warn("DataManager", "gd:null configId");
            } else if (ConfigIds.isKnown(operationId)) {
                valid = true;
            } else {
                Logger2.warn("DataManager", "gd:" + operationId + " not found");
            }
        } catch (Throwable e) {
            // any lookup failure counts as an unknown id
        }
        return valid;
    }
}
