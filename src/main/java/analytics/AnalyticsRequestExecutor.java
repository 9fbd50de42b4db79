/*
 * Sends analytics events as GET requests to one fixed address. The send is dispatched to the IO
 * dispatcher so the caller never blocks on the network.
 */
package analytics;

import android.util.Log;

import java.io.IOException;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.Dispatchers;

import repository.RequestState;

/** Sends analytics events to the analytics endpoint (a setting), off the caller's thread. */
public final class AnalyticsRequestExecutor {
    private final String url;

    public AnalyticsRequestExecutor(String url) {
        this.url = url;
    }

    public void execute(AnalyticsRequest request) {
        // The request's parameters are copied into the form fields on the caller's thread, before
        // dispatch.
        Params params = new Params("GET", url).putAll(request.request.getParams());
        Dispatchers.getIO().dispatch(EmptyCoroutineContext.INSTANCE, () -> {
            try {
                new RequestState(params, null).send();
            } catch (IOException e) {
                // A failed send is only logged as a warning; the event is dropped and not retried.
                Log.w("AnalyticsRequest", "Analytics event not sent", e);
            }
        });
    }
}
