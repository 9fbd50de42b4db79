/*
 * onConfig hands a non-null answer to ConfigManager and logs its number of top-level keys. A null
 * answer only logs a warning, and the handler is not kept.
 */
package cn.jiguang.commons.dispatch;

import org.json.JSONObject;

/** Takes the server's answer to the config request made by command 10. */
final class ConfigCallback {
    ConfigCallback(CommandHandler handler) {
    }

    void onConfig(JSONObject answer) {
        if (answer == null) {
            Logger2.warn("ICommonImpl", "no config from server");
            return;
        }
        ConfigManager.getInstance().apply(answer);
        Logger2.debug("ICommonImpl", "config received:" + answer.length());
    }
}
