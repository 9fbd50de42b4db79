/*
 * Only initializes the transport runtime with the given context; the class has no instances and no
 * state of its own.
 */
package mlkit;

import android.content.Context;

import transport.TransportRuntime;

/** Readies what a module registrar logs through: the transport runtime. */
public final class ModuleInitializer {
    private ModuleInitializer() {
    }

    public static void initialize(Context context) {
        TransportRuntime.initialize(context);
    }
}
