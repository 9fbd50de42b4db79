/*
 * Passes context and options to CoreLoader unchanged and adds nothing of its own.
 */
package app.flutter.support;

import android.content.Context;

import app.core3.CoreLoader;

public final class SupportLoader extends CoreLoader {
    public SupportLoader(Context context, SupportOptions options) {
        super(context, options);
    }
}
