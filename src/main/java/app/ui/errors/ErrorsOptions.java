/*
 * A final CoreOptions that passes its name unchanged to CoreOptions.
 */
package app.ui.errors;

import app.core3.CoreOptions;

public final class ErrorsOptions extends CoreOptions {
    public ErrorsOptions(String name) {
        super(name);
    }
}
