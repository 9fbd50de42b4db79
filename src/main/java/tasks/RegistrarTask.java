/*
 * A Callable that, when called, asks the Play services LibraryVersion singleton for the version
 * string of the registrar's group. The lookup happens on whatever thread runs call, not at
 * construction.
 */
package tasks;

import com.google.android.gms.common.internal.LibraryVersion;

import ml.vision.ModuleRegistrar;

import java.util.concurrent.Callable;

/** Looks up the library version of a registrar's group. */
public final class RegistrarTask implements Callable<String> {
    public final ModuleRegistrar registrar;
    public final int kind;

    public RegistrarTask(ModuleRegistrar registrar, int kind) {
        this.registrar = registrar;
        this.kind = kind;
    }

    @Override
    public String call() {
        return LibraryVersion.getInstance().getVersion(registrar.group);
    }
}
