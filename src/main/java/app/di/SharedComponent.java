/*
 * Lazily creates one process-wide TaskHolder using double-checked locking on a volatile static
 * field. The first call builds it from the given Application, and every later call returns that
 * same holder and ignores its own argument.
 */
package app.di;

import android.app.Application;

import app.compat.TaskHolder;

import inject.Instance;
import inject.Scoped;

import wiring.SingleFactory;

public final class SharedComponent {
    public static final SharedComponent INSTANCE = new SharedComponent();
    public static volatile TaskHolder instance;

    public TaskHolder getInstance(Application application) {
        TaskHolder tmpInstance = SharedComponent.instance;
        // The fast path skips locking once the holder exists, and the second read inside the lock
        // stops a thread that waited from building another one.
        if (tmpInstance == null) {
            TaskHolder created;
            synchronized (this) {
                created = SharedComponent.instance;
                if (created == null) {
                    SharedComponent component = new SharedComponent();
                    created = new TaskHolder(12, false);
                    Instance applicationInstance = Instance.of(application);
                    created.primary = Scoped.of(new SingleFactory(component, applicationInstance, 27));
                    created.secondary = Scoped.of(new SwitchingProvider(component));
                    SharedComponent.instance = created;
                }
            }
            return created;
        }
        return tmpInstance;
    }
}
