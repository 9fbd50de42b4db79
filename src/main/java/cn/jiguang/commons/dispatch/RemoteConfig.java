package cn.jiguang.commons.dispatch;

import cn.jiguang.api.JCoreManager;

/** Asks the host to fetch an item for this module from the server (the native library over TLS). */
final class RemoteConfig {
    private static final RemoteConfig INSTANCE = new RemoteConfig();

    static RemoteConfig getInstance() {
        return INSTANCE;
    }

    void request(String key, boolean withContext) {
        JCoreManager.send(key, withContext);
    }
}
