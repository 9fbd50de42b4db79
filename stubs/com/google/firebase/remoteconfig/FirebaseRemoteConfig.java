// Stand-in for Firebase Remote Config (firebase-config is not served by the registry; no config server is
// reached): activating fetched configs succeeds when the fetch did and they are newer than the active ones.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.remoteconfig.internal.ConfigContainer;

public class FirebaseRemoteConfig {
    public static Task<Boolean> e(Task<?> active, Task<?> fetched) {
        if (!fetched.isSuccessful() || fetched.getResult() == null) {
            return Tasks.forResult(false);
        }
        ConfigContainer current = active.isSuccessful() ? (ConfigContainer) active.getResult() : null;
        // The library also copies the fetched configs into the active ones before answering true;
        // nothing is stored here.
        return Tasks.forResult(current == null || ((ConfigContainer) fetched.getResult()).getFetchTime() > current.getFetchTime());
    }
}
