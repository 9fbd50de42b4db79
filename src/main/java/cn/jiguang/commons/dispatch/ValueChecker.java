package cn.jiguang.commons.dispatch;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

final class ValueChecker {
    static Map<String, String> toStringMap(JSONObject json) {
        Map<String, String> map = new HashMap<>();
        for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
            String key = keys.next();
            map.put(key, json.optString(key));
        }
        return map;
    }

    /** Null, blank text and empty collections or JSON are no value. */
    static boolean isValid(Object value) {
        if (value instanceof CharSequence) {
            return value.toString().trim().length() > 0;
        } else if (value instanceof Collection) {
            return !((Collection<?>) value).isEmpty();
        } else if (value instanceof JSONObject) {
            return ((JSONObject) value).length() > 0;
        } else if (value instanceof JSONArray) {
            return ((JSONArray) value).length() > 0;
        }
        return value != null;
    }
}
