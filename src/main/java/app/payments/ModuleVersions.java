/*
 * Static pass-throughs to DynamiteModule's version lookups; the private constructor keeps the
 * class from being instantiated.
 */
package app.payments;

import android.content.Context;

import com.google.android.gms.dynamite.DynamiteModule;

/** Versions of the optional modules that Google Play services provides. */
public final class ModuleVersions {
    private ModuleVersions() {
    }

    /** The version of the named module in Google Play services, 0 when there is none. */
    public static int checkModuleVersion(Context context, String moduleName, boolean forceStaging) {
        // The arguments go to DynamiteModule.zza unchanged, and its result is returned as it is.
        return DynamiteModule.zza(context, moduleName, forceStaging);
    }

    /** The version of the named module bundled with the app, 0 when there is none. */
    public static int getLocalVersion(Context context, String moduleName) {
        return DynamiteModule.getLocalVersion(context, moduleName);
    }
}
