/*
 * A Part whose get switches on its id: three ids read from or build from the single input, and any
 * other id returns inputs() as Part holds them. The input must be of the type its id expects.
 * Otherwise the cast throws ClassCastException when get runs, not when the factory is built. The
 * second constructor builds the same part from the source and id alone.
 */
package wiring;

import android.app.Application;

import config.ConfigArgs;

import inject.Part;

import launch.LaunchArgs;

import work.Worker;

/**
 * A part read from one input: id 22 is the configuration's publishable key, 27 the app's worker, 28 the
 * settings the flow was launched with; any other id gives the input itself.
 */
public final class SingleFactory extends Part {
    public SingleFactory(Object source, int id) {
        super(id, source);
    }

    public SingleFactory(app.di.SharedComponent component, Object source, int id) {
        this(source, id);
    }

    @Override
    public Object get() {
        switch (id) {
            case 22:
                return ((ConfigArgs) in(0)).publishableKey;
            case 27:
                // A new Worker is made on every get for this id.
                return new Worker((Application) in(0));
            case 28:
                return ((LaunchArgs) in(0)).settings;
            default:
                return inputs();
        }
    }
}
