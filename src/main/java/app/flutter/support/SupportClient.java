/*
 * Passes context, container and loader on to CoreClient, with null as the fourth argument.
 */
package app.flutter.support;

import android.content.Context;

import app.core3.CoreClient;

import mlkit.ComponentContainer;

public final class SupportClient extends CoreClient {
    public SupportClient(Context context, ComponentContainer container, SupportLoader loader) {
        super(context, container, loader, null);
    }
}
