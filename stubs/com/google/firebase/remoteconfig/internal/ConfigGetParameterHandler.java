// Stand-in for Firebase Remote Config's parameter getter (firebase-config is not served by the registry):
// a parameter read from the configs is handed to each listener with the configs it came from.
package com.google.firebase.remoteconfig.internal;

import com.google.android.gms.common.util.BiConsumer;

public class ConfigGetParameterHandler {
    public static void a(BiConsumer<String, ConfigContainer> listener, String key, ConfigContainer configs) {
        listener.accept(key, configs);
    }
}
