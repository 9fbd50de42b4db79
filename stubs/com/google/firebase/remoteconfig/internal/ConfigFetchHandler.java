// Stand-in for Firebase Remote Config's fetch handler (firebase-config is not served by the registry;
// no config server is reached): once the fetched configs are stored, the fetch ends with its response.
package com.google.firebase.remoteconfig.internal;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class ConfigFetchHandler {
    public static class FetchResponse {
        private final ConfigContainer configs;

        public FetchResponse(ConfigContainer configs) {
            this.configs = configs;
        }

        public ConfigContainer getFetchedConfigs() {
            return configs;
        }
    }

    public static Task<FetchResponse> b(FetchResponse response, ConfigContainer stored) {
        return Tasks.forResult(response);
    }
}
