/*
 * Sets up module support as a side effect of construction. It initializes ModuleInitializer with
 * the context, makes sure the shared Dispatcher.instance exists, and schedules two background
 * tasks. It then checks the installed version of the module that optionalModules holds for its
 * group.
 */
package ml.vision;

import android.content.Context;

import app.payments.ModuleVersions;

import tasks.RegistrarTask;

import mlkit.ComponentContainer;
import mlkit.ModuleInitializer;
import mlkit.TaskExecutor;

import java.util.HashMap;
import java.util.Objects;

public final class ModuleRegistrar {
    public static final ModuleMap optionalModules = ModuleMap.create(1, new Object[]{"common", "com.google.android.gms.vision.barcode"}, null);
    public final String group;

    public ModuleRegistrar(Context context, ComponentContainer componentContainer) {
        new HashMap();
        new HashMap();
        context.getPackageName();
        ModuleInitializer.initialize(context);
        // The null check and the assignment run under the same class lock, so concurrent
        // constructors create at most one instance.
        synchronized (Dispatcher.class) {
            if (Dispatcher.instance == null) {
                Dispatcher.instance = new Dispatcher(0);
            }
        }
        this.group = "common";
        TaskExecutor firstExecutor = TaskExecutor.getInstance();
        RegistrarTask registrarTask = new RegistrarTask(this, 2);
        firstExecutor.getClass();
        TaskExecutor.schedule(registrarTask);
        TaskExecutor secondExecutor = TaskExecutor.getInstance();
        // The container is checked before its task is built, so a null container throws here and
        // nothing further is scheduled.
        Objects.requireNonNull(componentContainer);
        TaskCallable taskCallable = new TaskCallable(componentContainer, 0);
        secondExecutor.getClass();
        TaskExecutor.schedule(taskCallable);
        ModuleMap modules = optionalModules;
        // The group is always "common". If the map lacks that key, no version check runs.
        if (modules.containsKey(this.group)) {
            ModuleVersions.checkModuleVersion(context, (String) modules.get(this.group), false);
        }
    }
}
