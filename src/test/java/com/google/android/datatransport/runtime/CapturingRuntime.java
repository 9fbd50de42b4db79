/*
 * Builds a TransportRuntime with two clocks fixed at 0 and a scheduler that appends each context
 * and event it receives to the public lists, in arrival order. withInstance makes this runtime the
 * current one while the block runs, and the block's own exceptions propagate to the caller.
 */
package com.google.android.datatransport.runtime;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

/** Runs a block with a datatransport runtime whose scheduler keeps what it is handed, through the runtime's own test hook. */
public final class CapturingRuntime {
    public final List<TransportContext> contexts = new ArrayList<>();
    public final List<EventInternal> events = new ArrayList<>();

    public void run(Runnable block) throws Throwable {
        // The first declared constructor of WorkInitializer is opened by reflection. It is then
        // called with the executor and three nulls.
        Constructor<?> initializer = WorkInitializer.class.getDeclaredConstructors()[0];
        initializer.setAccessible(true);
        // The executor drops every task, so the initializer's work never runs.
        Executor idle = command -> { };
        TransportRuntime runtime = new TransportRuntime(() -> 0L, () -> 0L, (context, event, callback) -> {
            contexts.add(context);
            events.add(event);
        }, null, (WorkInitializer) initializer.newInstance(idle, null, null, null));
        TransportRuntime.withInstance(new TransportRuntimeComponent() {
            @Override
            TransportRuntime getTransportRuntime() {
                return runtime;
            }

            @Override
            EventStore getEventStore() {
                return null;
            }
        }, () -> {
            block.run();
            return null;
        });
    }
}
