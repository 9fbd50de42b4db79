/*
 * Wraps the payment library's analytics request so the executor can read its parameter map as
 * request.request.getParams().
 */
package analytics;

/** One analytics event, with the parameters the payment library's request factory gave it. */
public final class AnalyticsRequest {
    public final com.stripe.android.core.networking.AnalyticsRequest request;

    public AnalyticsRequest(com.stripe.android.core.networking.AnalyticsRequest request) {
        this.request = request;
    }
}
