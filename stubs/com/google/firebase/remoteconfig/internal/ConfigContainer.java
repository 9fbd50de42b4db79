// Stand-in for Firebase Remote Config's fetched configs (firebase-config is not served by the registry):
// the parameter values and when they were fetched.
package com.google.firebase.remoteconfig.internal;

import java.util.Map;

public class ConfigContainer {
    private final Map<String, String> configs;
    private final long fetchTime;

    public ConfigContainer(Map<String, String> configs, long fetchTime) {
        this.configs = configs;
        this.fetchTime = fetchTime;
    }

    public Map<String, String> getConfigs() {
        return configs;
    }

    public long getFetchTime() {
        return fetchTime;
    }
}
