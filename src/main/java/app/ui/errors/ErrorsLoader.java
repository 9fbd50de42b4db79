/*
 * A final CoreLoader built from a context and ErrorsOptions, both passed unchanged to CoreLoader.
 */
package app.ui.errors;

import android.content.Context;

import app.core3.CoreLoader;

public final class ErrorsLoader extends CoreLoader {
    public ErrorsLoader(Context context, ErrorsOptions options) {
        super(context, options);
    }
}
