/*
 * Passes kind on together with a flag that is true only when kind is 14.
 */
package converters;

import app.ui.errors.ErrorsTransformer;

/** The log event transformer under another name: kind 14 writes JSON, other kinds protobuf. */
public final class Converter extends ErrorsTransformer {
    public Converter(int kind) {
        super(kind, kind == 14);
    }
}
