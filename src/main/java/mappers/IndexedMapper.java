/*
 * A Guava Function that wraps each raw element in an ElementResult. apply casts its argument, so
 * anything but a RawElement throws ClassCastException.
 */
package mappers;

import com.google.common.base.Function;

import app.ui.errors.RawElement;
import results.ElementResult;

/** Maps recognizer results: kind 6 turns a raw word into the app's word. */
public final class IndexedMapper implements Function<Object, Object> {
    private final int kind;

    public IndexedMapper(int kind) {
        this.kind = kind;
    }

    @Override
    public Object apply(Object raw) {
        return new ElementResult((RawElement) raw);
    }
}
