/*
 * Holds what one client needs: its context, the shared component container, the loader for its
 * options and its name, each set once. One static module map is built once and shared by every
 * client.
 */
package app.core3;

import android.content.Context;

import ml.vision.ModuleMap;

import mlkit.ComponentContainer;

/** An ML Kit client: its loader, the shared component and its name. */
public class CoreClient {
    /** Optional modules whose version is checked; none here. */
    public static final ModuleMap optionalModules = ModuleMap.create(0, new Object[0], null);
    public final Context context;
    public final ComponentContainer container;
    public final CoreLoader loader;
    public final String name;

    public CoreClient(Context context, ComponentContainer container, CoreLoader loader, String name) {
        this.context = context;
        this.container = container;
        this.loader = loader;
        this.name = name;
    }
}
