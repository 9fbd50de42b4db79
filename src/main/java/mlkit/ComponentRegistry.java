/*
 * A process-wide singleton that holds the application context and a Firebase ComponentRuntime,
 * whose components run on TaskExecutor's single thread. initialize must run before getInstance.
 * Both methods are synchronized on the class, so the first initialize wins and later calls return
 * that same instance, ignoring their arguments.
 */
package mlkit;

import android.content.Context;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentRuntime;

/** The app context and the components of the ML Kit clients; the host initializes it once. */
public final class ComponentRegistry {
    private static ComponentRegistry instance;
    private final Context context;
    private final ComponentRuntime runtime;

    private ComponentRegistry(Context context, ComponentRuntime runtime) {
        this.context = context;
        this.runtime = runtime;
    }

    public static synchronized ComponentRegistry initialize(Context context, Component<?>... components) {
        if (instance == null) {
            ComponentRuntime.Builder builder = ComponentRuntime.builder(TaskExecutor.getInstance().executor);
            for (Component<?> component : components) {
                builder.addComponent(component);
            }
            // Keeps the application context instead of the one passed in, so a short-lived context
            // such as an Activity is not held.
            instance = new ComponentRegistry(context.getApplicationContext(), builder.build());
        }
        return instance;
    }

    public static synchronized ComponentRegistry getInstance() {
        if (instance == null) {
            // Reaching this before initialize fails loudly instead of handing back a null
            // registry.
            throw new IllegalStateException("ComponentRegistry is not initialized");
        }
        return instance;
    }

    public Context getContext() {
        return context;
    }

    /**
     * The runtime resolves whichever registered component provides the given type.
     */
    public Object get(Class<?> type) {
        return runtime.get(type);
    }
}
