/*
 * Offers the same two lookups as ModuleVersions, as instance methods, so an implementation can be
 * substituted.
 */
package app.payments;

import android.content.Context;

/** The versions of Play services modules. */
public interface VersionProvider {
    int checkModuleVersion(Context context, String moduleName, boolean forceStaging);

    int getLocalVersion(Context context, String moduleName);
}
