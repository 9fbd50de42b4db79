/*
 * Subclasses pass an id and their inputs; get returns inputs(), so every get resolves the inputs
 * again and nothing is cached here.
 */
package inject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A factory of a component's graph: its id says which part of the graph it builds from its inputs.
 * A part that is no more than its inputs is the one input's value, or the list of the inputs' values;
 * each input that is a dependency is asked for its value when the part is built.
 */
public abstract class Part implements ValueFactory, Provider {
    public final int id;
    private final Object[] inputs;

    protected Part(int id, Object... inputs) {
        this.id = id;
        this.inputs = inputs;
    }

    protected final Object in(int index) {
        // An index outside the inputs throws ArrayIndexOutOfBoundsException.
        Object input = inputs[index];
        // A null input fails the instanceof test and comes back as null; a ValueFactory input
        // gives a freshly built value on each call.
        return input instanceof Dependency ? ((Dependency) input).get() : input;
    }

    protected final Object inputs() {
        // With zero inputs the loop adds nothing and an empty list comes back; e.g. inputs "x" and
        // a Dependency giving 5 yield [x, 5].
        if (inputs.length == 1) {
            return in(0);
        }
        List<Object> values = new ArrayList<>();
        for (int i = 0; i < inputs.length; i++) {
            values.add(in(i));
        }
        // The list is wrapped read-only, so a caller's add throws UnsupportedOperationException.
        return Collections.unmodifiableList(values);
    }

    @Override
    public Object get() {
        return inputs();
    }
}
