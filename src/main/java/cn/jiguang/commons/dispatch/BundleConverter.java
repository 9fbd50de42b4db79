/*
 * Converts a Bundle to a JSONObject and returns null for a null Bundle.
 */
package cn.jiguang.commons.dispatch;

import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

final class BundleConverter {
    static JSONObject toJson(Bundle bundle) throws JSONException {
        if (bundle == null) {
            return null;
        }
        JSONObject json = new JSONObject();
        for (String key : bundle.keySet()) {
            // When wrap cannot convert a value it returns null, and put then removes the key, so
            // that entry is left out.
            json.put(key, JSONObject.wrap(bundle.get(key)));
        }
        return json;
    }
}
