/*
 * A final CoreClient for errors that passes context, component container, ErrorsLoader and name
 * unchanged to CoreClient.
 */
package app.ui.errors;

import android.content.Context;

import app.core3.CoreClient;

import mlkit.ComponentContainer;

public final class ErrorsClient extends CoreClient {
    public ErrorsClient(Context context, ComponentContainer container, ErrorsLoader loader, String name) {
        super(context, container, loader, name);
    }
}
