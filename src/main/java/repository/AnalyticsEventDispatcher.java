/*
 * Sends one payment analytics event, chosen by a fixed kind, each time the function is invoked.
 * Five kinds build an AnalyticsRequest through EventRequests.buildEvent with the repository's
 * analyticsRequestFactory and hand it to the repository's analyticsRequestExecutor. The two
 * cancel-source kinds go through repository.fireAnalyticsEvent instead.
 */
package repository;

import analytics.AnalyticsRequest;

import com.stripe.android.core.networking.AnalyticsEvent;
import com.stripe.android.networking.PaymentAnalyticsEvent;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class AnalyticsEventDispatcher implements Function1<Object, Object> {
    /**
     * 0 PaymentIntentRefresh, 1 PaymentIntentCancelSource, 2 Auth3ds2Start, 3 SetupIntentRetrieve,
     * 4 PaymentIntentRetrieve, 5 SetupIntentCancelSource; any other value, negatives included,
     * sends SETUP_INTENT_REFRESH.
     */
    public final int kind;
    public final ApiRepository repository;

    public AnalyticsEventDispatcher(ApiRepository repository, int kind) {
        this.kind = kind;
        this.repository = repository;
    }

    /**
     * Each branch sends exactly one event and returns Unit.INSTANCE.
     */
    @Override
    public final Object invoke(Object result) {
        // The invoke argument is never read; only kind decides what is sent, so every call with
        // the same instance sends the same event.
        int kind = this.kind;
        switch (kind) {
            case 0:
                {
                    ApiRepository repository = this.repository;
                    PaymentAnalyticsEvent event = PaymentAnalyticsEvent.PaymentIntentRefresh;
                    // The five nulls and the trailing 62 are the same in every branch that builds
                    // its own request; only the event differs.
                    AnalyticsRequest request = EventRequests.buildEvent(repository.analyticsRequestFactory, event,
                            null, null, null, null, null, 62);
                    repository.analyticsRequestExecutor.execute(request);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    PaymentAnalyticsEvent event = PaymentAnalyticsEvent.PaymentIntentCancelSource;
                    // Kinds 1 and 5 do not build a request here; the whole send is left to
                    // fireAnalyticsEvent.
                    this.repository.fireAnalyticsEvent(event);
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    ApiRepository repository = this.repository;
                    PaymentAnalyticsEvent event = PaymentAnalyticsEvent.Auth3ds2Start;
                    AnalyticsRequest request = EventRequests.buildEvent(repository.analyticsRequestFactory, event,
                            null, null, null, null, null, 62);
                    repository.analyticsRequestExecutor.execute(request);
                    return Unit.INSTANCE;
                }
            case 3:
                {
                    ApiRepository repository = this.repository;
                    AnalyticsRequest request = EventRequests.buildEvent(repository.analyticsRequestFactory,
                            PaymentAnalyticsEvent.SetupIntentRetrieve, null, null, null, null, null, 62);
                    repository.analyticsRequestExecutor.execute(request);
                    return Unit.INSTANCE;
                }
            case 4:
                {
                    ApiRepository repository = this.repository;
                    AnalyticsRequest request = EventRequests.buildEvent(repository.analyticsRequestFactory,
                            PaymentAnalyticsEvent.PaymentIntentRetrieve, null, null, null, null, null, 62);
                    repository.analyticsRequestExecutor.execute(request);
                    return Unit.INSTANCE;
                }
            case 5:
                {
                    PaymentAnalyticsEvent event = PaymentAnalyticsEvent.SetupIntentCancelSource;
                    this.repository.fireAnalyticsEvent(event);
                    return Unit.INSTANCE;
                }
            // Catches kind 6 and up as well as negative kinds. The event comes from
            // EventRequests.SETUP_INTENT_REFRESH and is typed as AnalyticsEvent rather than
            // PaymentAnalyticsEvent.
            default:
                {
                    ApiRepository repository = this.repository;
                    AnalyticsEvent event = EventRequests.SETUP_INTENT_REFRESH;
                    AnalyticsRequest request = EventRequests.buildEvent(repository.analyticsRequestFactory, event,
                            null, null, null, null, null, 62);
                    repository.analyticsRequestExecutor.execute(request);
                    return Unit.INSTANCE;
                }
        }
    }
}
