/*
 * Pairs the context with the options that a client's work is loaded for. Both are final and set
 * once.
 */
package app.core3;

import android.content.Context;

/** Loads what a client runs for its options. */
public class CoreLoader {
    public final Context context;
    public final CoreOptions options;

    public CoreLoader(Context context, CoreOptions options) {
        this.context = context;
        this.options = options;
    }
}
