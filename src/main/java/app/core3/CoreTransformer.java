/*
 * Passes kind straight to ErrorsTransformer and adds no behaviour of its own.
 */
package app.core3;

import app.ui.errors.ErrorsTransformer;

/** The log event transformer under its core name: kind 3 writes JSON, kind 2 protobuf. */
public final class CoreTransformer extends ErrorsTransformer {
    public CoreTransformer(int kind) {
        super(kind);
    }
}
