/*
 * A Part built from one input. get builds an ExecutionContext from the SceneLabels in input 0 when
 * the id is 4, and returns inputs() for any other id.
 */
package providers;

import common.SceneLabels;

import execution.ExecutionContext;

import inject.Part;

/** A part of a hand-wired component built from one input: id 4 is the context its tasks run in. */
public final class ProviderB extends Part {
    public ProviderB(Object source, int id) {
        super(id, source);
    }

    @Override
    public Object get() {
        return id == 4 ? new ExecutionContext((SceneLabels) in(0)) : inputs();
    }
}
