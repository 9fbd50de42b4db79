/*
 * Fixes the superclass's second argument to false and passes kind through unchanged.
 */
package mlkit;

import app.ui.errors.ErrorsTransformer;

/** The log event transformer under another name; it writes protobuf. */
public final class Transformer extends ErrorsTransformer {
    public Transformer(int kind) {
        super(kind, false);
    }
}
