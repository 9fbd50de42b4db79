/*
 * Builds one analytics request from an event and its optional details. buildEvent puts each detail
 * that the mask allows and that is present into a map under the factory's field names. It then
 * passes the event and map to the factory and wraps the result in an AnalyticsRequest.
 * SETUP_INTENT_REFRESH is an event whose lambda supplies its name.
 */
package repository;

import analytics.AnalyticsRequest;

import com.stripe.android.core.networking.AnalyticsEvent;
import com.stripe.android.model.Token;
import com.stripe.android.networking.PaymentAnalyticsRequestFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/** Builds analytics events through the payment library's request factory. */
public final class EventRequests {
    /** The setup-intent twin of PaymentAnalyticsEvent.PaymentIntentRefresh, which the library lacks. */
    public static final AnalyticsEvent SETUP_INTENT_REFRESH = () -> "stripe_android.setup_intent_refresh";

    private EventRequests() {
    }

    /** Each bit of mask from 2 to 32 leaves the matching argument out. */
    public static AnalyticsRequest buildEvent(PaymentAnalyticsRequestFactory factory, AnalyticsEvent event,
            Set<String> productUsage, String sourceType, Token.Type tokenType,
            PaymentAnalyticsRequestFactory.ThreeDS2UiType uiType, String errorMessage, int mask) {
        // Example: mask 6 (2 plus 4) leaves out product usage and source type even when they are
        // given; mask 0 keeps every detail that is present.
        Map<String, Object> params = new HashMap<>();
        // productUsage must not be null. An empty set adds no field, and a non-empty one is copied
        // into a list.
        if ((mask & 2) == 0 && !productUsage.isEmpty()) {
            params.put(PaymentAnalyticsRequestFactory.FIELD_PRODUCT_USAGE, new ArrayList<>(productUsage));
        }
        if ((mask & 4) == 0 && sourceType != null) {
            params.put(PaymentAnalyticsRequestFactory.FIELD_SOURCE_TYPE, sourceType);
        }
        if ((mask & 8) == 0 && tokenType != null) {
            params.put(PaymentAnalyticsRequestFactory.FIELD_TOKEN_TYPE, tokenType.getCode());
        }
        if ((mask & 16) == 0 && uiType != null) {
            params.put(PaymentAnalyticsRequestFactory.FIELD_3DS2_UI_TYPE, uiType.toString());
        }
        if ((mask & 32) == 0 && errorMessage != null) {
            params.put(PaymentAnalyticsRequestFactory.FIELD_ERROR_MESSAGE, errorMessage);
        }
        return new AnalyticsRequest(factory.createRequest(event, params));
    }
}
