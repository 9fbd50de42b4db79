/*
 * Wraps a ComponentContainer as a Callable whose call returns the container's getValue result.
 * Every type code, listed or not, takes the same path, so type never changes the result.
 */
package ml.vision;

import mlkit.ComponentContainer;

import java.util.concurrent.Callable;

public final class TaskCallable implements Callable {
    public final int type;
    public final ComponentContainer source;

    public TaskCallable(ComponentContainer source, int type) {
        this.type = type;
        this.source = source;
    }

    @Override
    public final Object call() {
        switch (this.type) {
            case 0:
                return this.source.getValue();
            case 1:
                return this.source.getValue();
            case 2:
                return this.source.getValue();
            default:
                return this.source.getValue();
        }
    }
}
