/*
 * Operations build their request with call or intent and hand it to startThreeDs2, which runs the
 * RequestState on the IO dispatcher. outcome then turns the returned RequestState into a model
 * object or a De.n. Every public operation is entered twice: a first pass that builds Params and
 * suspends, and a resumed pass on the same continuation object that only parses. The parsers, the
 * bearer keys and the base URL are shared by all calls; only the per-call continuation holds
 * request state. Construction also launches CacheInstaller in the background.
 */
package repository;

import P6.c1_2;

import analytics.AnalyticsRequestExecutor;
import analytics.Params;

import android.content.Context;

import app.core3.AnalyticsGate;

import cache.Cache;

import com.stripe.android.core.StripeError;
import com.stripe.android.core.exception.APIException;
import com.stripe.android.core.exception.AuthenticationException;
import com.stripe.android.core.exception.InvalidRequestException;
import com.stripe.android.core.exception.StripeException;
import com.stripe.android.core.model.parsers.StripeErrorJsonParser;
import com.stripe.android.exception.CardException;
import com.stripe.android.model.StripeIntent;
import com.stripe.android.model.parsers.ConsumerPaymentDetailsJsonParser;
import com.stripe.android.model.parsers.ConsumerSessionJsonParser;
import com.stripe.android.model.parsers.ConsumerSessionLookupJsonParser;
import com.stripe.android.model.parsers.CustomerJsonParser;
import com.stripe.android.model.parsers.FinancialConnectionsSessionJsonParser;
import com.stripe.android.model.parsers.PaymentIntentJsonParser;
import com.stripe.android.model.parsers.PaymentMethodJsonParser;
import com.stripe.android.model.parsers.SetupIntentJsonParser;
import com.stripe.android.model.parsers.SourceJsonParser;
import com.stripe.android.model.parsers.Stripe3ds2AuthResultJsonParser;
import com.stripe.android.model.parsers.TokenJsonParser;
import com.stripe.android.networking.PaymentAnalyticsEvent;
import com.stripe.android.networking.PaymentAnalyticsRequestFactory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The payment API client. Each operation is a suspending call in Kotlin's compiled form: it takes
 * its caller's continuation (last, or second where its callers put it there), sends its request to
 * the API at apiBaseUrl (a setting), and returns or resumes with the answer parsed into the payment
 * library's model, or with a De.n holding the API's error. A state whose label has its sign bit set
 * is resuming and holds the answer in result; a new one (label 0) sends the request.
 */
public final class ApiRepository {
    /**
     * Each of these parsers is made once for the class and reused by every call of every
     * ApiRepository. The token, 3DS2, consumer and session parsers further down are instead
     * created anew per call.
     */
    private static final Function<JSONObject, Object> PAYMENT_INTENT = new PaymentIntentJsonParser()::parse;
    private static final Function<JSONObject, Object> SETUP_INTENT = new SetupIntentJsonParser()::parse;
    /**
     * Picks by the answer's own "object" field, not by the secret. "setup_intent" goes to the
     * setup parser; any other value, or no such field, goes to the payment intent parser.
     */
    private static final Function<JSONObject, Object> INTENT =
            json -> json.optString("object").equals("setup_intent") ? SETUP_INTENT.apply(json) : PAYMENT_INTENT.apply(json);
    private static final Function<JSONObject, Object> PAYMENT_METHOD = new PaymentMethodJsonParser()::parse;
    private static final Function<JSONObject, Object> CUSTOMER = new CustomerJsonParser()::parse;
    private static final Function<JSONObject, Object> SOURCE = new SourceJsonParser()::parse;

    public final Context context;
    public final PaymentAnalyticsRequestFactory analyticsRequestFactory;
    public final AnalyticsRequestExecutor analyticsRequestExecutor;
    /**
     * Default bearer credential: call sends it whenever no apiKey is passed.
     */
    private final String publishableKey;
    private final String apiBaseUrl;

    public ApiRepository(Context context, String publishableKey, String apiBaseUrl, String analyticsUrl) {
        this.context = context;
        this.publishableKey = publishableKey;
        this.apiBaseUrl = apiBaseUrl;
        analyticsRequestFactory = new PaymentAnalyticsRequestFactory(context, publishableKey, Collections.emptySet());
        analyticsRequestExecutor = new AnalyticsRequestExecutor(analyticsUrl);
        // The constructor does not wait: CacheInstaller runs on a new IO-dispatcher scope, so
        // operations may start before that job ends.
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE,
                CoroutineStart.DEFAULT, new CacheInstaller(this, null));
    }

    /**
     * AnalyticsGate.enabled is read on every call, so switching it off stops events at once; while
     * it is off, no event is built or sent.
     */
    public void fireAnalyticsEvent(PaymentAnalyticsEvent event) {
        if (!AnalyticsGate.enabled) {
            return;
        }
        analyticsRequestExecutor.execute(
                EventRequests.buildEvent(analyticsRequestFactory, event, null, null, null, null, null, 62));
    }

    /**
     * Sends one request and suspends until its answer is in; the handler, if any, hears of each
     * answer. Its outcome is the exchange itself, not a result: a request that cannot be sent ends
     * in its exception.
     */
    public Object startThreeDs2(Params params, Function1 handler, Continuation completion) {
        // completion is reused only when it is this method's own StartThreeDs2Continuation with
        // the sign bit set, which marks the resumed pass. Any other completion, such as an
        // operation's own continuation, is wrapped in a new state that resumes it when the
        // exchange ends.
        StartThreeDs2Continuation state = completion instanceof StartThreeDs2Continuation s && s.label < 0 ? s
                : new StartThreeDs2Continuation(this, completion);
        // First pass: the handler and a RequestState for params are stored, and label is set to 1,
        // all before dispatch, because the request may finish on an IO thread before this method
        // returns. RequestState is itself the Runnable the dispatcher runs; the caller receives
        // COROUTINE_SUSPENDED.
        if (state.label == 0) {
            state.handler = handler;
            state.state = new RequestState(params, state);
            state.label = 1;
            Dispatchers.getIO().dispatch(EmptyCoroutineContext.INSTANCE, state.state);
            return IntrinsicsKt.getCOROUTINE_SUSPENDED();
        }
        // Resumed pass: state.result goes through c1_2.b first. Then the handler, if any, is given
        // the RequestState, which is also this call's value; the operation's outcome reads code
        // and body from it.
        c1_2.b(state.result);
        if (state.handler != null) {
            state.handler.invoke(state.state);
        }
        return state.state;
    }

    // Payment and setup intents.

    public Object retrieveIntent(String clientSecret, List<String> expand, Continuation completion) {
        // A negative label marks the continuation this method made on its first pass and is now
        // being resumed with. Otherwise, including on a first call, a fresh one wraps completion.
        RetrieveIntentContinuation state = completion instanceof RetrieveIntentContinuation s && s.label < 0 ? s
                : new RetrieveIntentContinuation(this, completion);
        // label++ drives both passes. On a fresh state, 0 != 0 is false, label becomes 1 and the
        // request is sent; its COROUTINE_SUSPENDED passes through outcome back to the caller. On
        // resumption the label is negative, the test holds, and state.result (the RequestState) is
        // parsed without sending again. The operations below follow this same shape.
        Object answer = state.label++ != 0 ? state.result : startThreeDs2(
                intent("GET", clientSecret, "").put("expand", expand), new AnalyticsEventDispatcher(this, 4), state);
        return outcome(answer, PAYMENT_INTENT);
    }

    public Object confirmPayment(String clientSecret, String paymentMethodId, Map<String, ?> paymentMethodData,
            String returnUrl, List<String> expand, Continuation completion) {
        ConfirmPaymentContinuation state = completion instanceof ConfirmPaymentContinuation s && s.label < 0 ? s
                : new ConfirmPaymentContinuation(this, completion);
        // Example: secret "pi_1_secret_x" gives a POST to apiBaseUrl +
        // "/v1/payment_intents/pi_1/confirm" with client_secret, payment_method,
        // payment_method_data, return_url and expand. The null handler means no analytics
        // callback.
        Object answer = state.label++ != 0 ? state.result : startThreeDs2(intent("POST", clientSecret, "/confirm")
                .put("payment_method", paymentMethodId).put("payment_method_data", paymentMethodData)
                .put("return_url", returnUrl).put("expand", expand), null, state);
        return outcome(answer, PAYMENT_INTENT);
    }

    public Object updateIntent(String clientSecret, Map<String, ?> fields, List<String> expand,
            Continuation completion) {
        UpdateIntentContinuation state = completion instanceof UpdateIntentContinuation s && s.label < 0 ? s
                : new UpdateIntentContinuation(this, completion);
        // fields go in with putAll before expand. The answer goes through INTENT, which follows
        // the answer's "object" field, so a seti_ secret yields a setup intent model.
        Object answer = state.label++ != 0 ? state.result : startThreeDs2(
                intent("POST", clientSecret, "").putAll(fields).put("expand", expand), null, state);
        return outcome(answer, INTENT);
    }

    /** Cancels the source of a payment or setup intent. */
    public Object cancelIntent(String clientSecret, String sourceId, Continuation completion) {
        CancelIntentContinuation state = completion instanceof CancelIntentContinuation s && s.label < 0 ? s
                : new CancelIntentContinuation(this, completion);
        // Worked choice: "seti_9_secret_k" makes isSetup true, so the path is
        // setup_intents/seti_9/source_cancel and the dispatcher gets 5. "pi_9_secret_k" gives
        // payment_intents/pi_9/source_cancel and 1.
        Object answer = state.label++ != 0 ? state.result : startThreeDs2(
                intent("POST", clientSecret, "/source_cancel").put("source", sourceId),
                new AnalyticsEventDispatcher(this, isSetup(clientSecret) ? 5 : 1), state);
        return outcome(answer, INTENT);
    }

    public Object cancelPayment(String clientSecret, String cancellationReason, List<String> expand, String apiKey,
            String stripeAccount, Continuation completion) {
        CancelPaymentContinuation state = completion instanceof CancelPaymentContinuation s && s.label < 0 ? s
                : new CancelPaymentContinuation(this, completion);
        // Always a payment_intents path, built from intentId directly. A non-null apiKey replaces
        // the publishable key in Authorization, and a non-null stripeAccount adds a Stripe-Account
        // header.
        Object answer = state.label++ != 0 ? state.result : startThreeDs2(
                call("POST", "payment_intents/" + intentId(clientSecret) + "/cancel", apiKey, stripeAccount)
                        .put("client_secret", clientSecret).put("cancellation_reason", cancellationReason)
                        .put("expand", expand), null, state);
        return outcome(answer, PAYMENT_INTENT);
    }

    /** Verifies the microdeposits of a payment or setup intent, by their amounts or descriptor code. */
    public Object verifyIntent(String clientSecret, Continuation completion, List<Integer> amounts,
            String descriptorCode) {
        VerifyIntentContinuation state = completion instanceof VerifyIntentContinuation s && s.label < 0 ? s
                : new VerifyIntentContinuation(this, completion);
        // intent() picks the path by the secret's prefix, and INTENT parses whichever kind the
        // answer reports.
        Object answer = state.label++ != 0 ? state.result : startThreeDs2(intent("POST", clientSecret,
                "/verify_microdeposits").put("amounts", amounts).put("descriptor_code", descriptorCode), null, state);
        return outcome(answer, INTENT);
    }

    /** Refreshes a payment or setup intent and keeps the refreshed one in the cache. */
    public Object update(String clientSecret, List<String> expand, Cache cache, Continuation completion) {
        UpdateContinuation state = completion instanceof UpdateContinuation s && s.label < 0 ? s
                : new UpdateContinuation(this, completion);
        // The cache is stored only while label is still 0, before the label++ below. On the
        // resumed pass the cache argument is ignored, and the first call's cache is the one
        // filled.
        if (state.label == 0) {
            state.cache = cache;
        }
        // Dispatcher argument: 6 for a seti_ secret, 0 otherwise.
        Object answer = state.label++ != 0 ? state.result : startThreeDs2(
                intent("POST", clientSecret, "/refresh").put("expand", expand),
                new AnalyticsEventDispatcher(this, isSetup(clientSecret) ? 6 : 0), state);
        Object intent = outcome(answer, INTENT);
        // Only a parsed StripeIntent is put, keyed by its id; COROUTINE_SUSPENDED and any other
        // outcome skip the cache and are returned as they are.
        if (intent instanceof StripeIntent refreshed) {
            state.cache.put(refreshed.getId(), refreshed);
        }
        return intent;
    }

    public Object retrieveSetup(String clientSecret, List<String> expand, String apiKey, String stripeAccount,
            Continuation completion) {
        RetrieveSetupContinuation state = completion instanceof RetrieveSetupContinuation s && s.label < 0 ? s
                : new RetrieveSetupContinuation(this, completion);
        // A setup_intents GET carrying client_secret and expand, authorized by apiKey when given
        // and otherwise by the publishable key. The answer is parsed only as a setup intent.
        Object answer = state.label++ != 0 ? state.result : startThreeDs2(
                call("GET", "setup_intents/" + intentId(clientSecret), apiKey, stripeAccount)
                        .put("client_secret", clientSecret).put("expand", expand),
                new AnalyticsEventDispatcher(this, 3), state);
        return outcome(answer, SETUP_INTENT);
    }

    public Object confirmSetup(String clientSecret, String paymentMethodId, String returnUrl, Continuation completion) {
        ConfirmSetupContinuation state = completion instanceof ConfirmSetupContinuation s && s.label < 0 ? s
                : new ConfirmSetupContinuation(this, completion);
        Object answer = state.label++ != 0 ? state.result : startThreeDs2(intent("POST", clientSecret, "/confirm")
                .put("payment_method", paymentMethodId).put("return_url", returnUrl), null, state);
        return outcome(answer, SETUP_INTENT);
    }

    public Object createSetupIntent(String customerId, List<String> paymentMethodTypes, String usage,
            Continuation completion) {
        CreateSetupIntentContinuation state = completion instanceof CreateSetupIntentContinuation s && s.label < 0 ? s
                : new CreateSetupIntentContinuation(this, completion);
        // call(method, path) passes a null key and account, so the publishable key authorizes the
        // request and no Stripe-Account header is sent.
        Object answer = state.label++ != 0 ? state.result : startThreeDs2(call("POST", "setup_intents")
                .put("customer", customerId).put("payment_method_types", paymentMethodTypes).put("usage", usage),
                null, state);
        return outcome(answer, SETUP_INTENT);
    }

    // Payment methods.

    /** details are the fields of the method's type, e.g. a card's number and expiry. */
    public Object createPaymentMethod(String type, Map<String, ?> details, Map<String, ?> billingDetails,
            Continuation completion) {
        CreatePaymentMethodContinuation state = completion instanceof CreatePaymentMethodContinuation s && s.label < 0
                ? s : new CreatePaymentMethodContinuation(this, completion);
        // details nest under the type name itself: type "card" sends type=card plus a card entry
        // holding details, beside billing_details.
        Object answer = state.label++ != 0 ? state.result : startThreeDs2(call("POST", "payment_methods")
                .put("type", type).put(type, details).put("billing_details", billingDetails), null, state);
        return outcome(answer, PAYMENT_METHOD);
    }

    public Object listPaymentMethods(String customerId, String type, Continuation completion) {
        ListPaymentMethodsContinuation state = completion instanceof ListPaymentMethodsContinuation s && s.label < 0
                ? s : new ListPaymentMethodsContinuation(this, completion);
        Object answer = state.label++ != 0 ? state.result : startThreeDs2(
                call("GET", "payment_methods").put("customer", customerId).put("type", type), null, state);
        // listOf(PAYMENT_METHOD) turns the answer's data array into a List of methods; an answer
        // without data gives an empty list, not an error.
        return outcome(answer, listOf(PAYMENT_METHOD));
    }

    /** One page of a customer's payment methods: page counts from 0, limit methods a page. */
    public Object fetchPage(String customerId, int limit, int page, String type, Continuation completion) {
        FetchPageContinuation state = completion instanceof FetchPageContinuation s && s.label < 0 ? s
                : new FetchPageContinuation(this, completion);
        // limit and page go through unchecked. With page counting from 0, limit 10 and page 2 ask
        // for methods 21 to 30.
        Object answer = state.label++ != 0 ? state.result : startThreeDs2(call("GET", "payment_methods")
                .put("customer", customerId).put("type", type).put("limit", limit).put("page", page), null, state);
        return outcome(answer, listOf(PAYMENT_METHOD));
    }

    /** Detaches a payment method from its customer, with the customer's ephemeral key. */
    public Object deletePaymentMethod(String paymentMethodId, Continuation completion, String ephemeralKey,
            List<String> expand) {
        DeletePaymentMethodContinuation state = completion instanceof DeletePaymentMethodContinuation s && s.label < 0
                ? s : new DeletePaymentMethodContinuation(this, completion);
        // The ephemeral key replaces the publishable key as bearer token, and no Stripe-Account
        // header is sent; the answer is parsed as a payment method.
        Object answer = state.label++ != 0 ? state.result : startThreeDs2(
                call("POST", "payment_methods/" + paymentMethodId + "/detach", ephemeralKey, null)
                        .put("expand", expand), null, state);
        return outcome(answer, PAYMENT_METHOD);
    }

    // Customers and sources.

    public Object fetchCustomer(String customerId, Continuation completion, String ephemeralKey, List<String> expand) {
        FetchCustomerContinuation state = completion instanceof FetchCustomerContinuation s && s.label < 0 ? s
                : new FetchCustomerContinuation(this, completion);
        // Same ephemeral key substitution; customerId goes into the path as given, e.g. "cus_1"
        // gives customers/cus_1.
        Object answer = state.label++ != 0 ? state.result : startThreeDs2(
                call("GET", "customers/" + customerId, ephemeralKey, null).put("expand", expand), null, state);
        return outcome(answer, CUSTOMER);
    }

    public Object updateCustomer(String customerId, Map<String, ?> fields, Continuation completion) {
        UpdateCustomerContinuation state = completion instanceof UpdateCustomerContinuation s && s.label < 0 ? s
                : new UpdateCustomerContinuation(this, completion);
        // Every entry of fields goes in through putAll, under the publishable key.
        Object answer = state.label++ != 0 ? state.result
                : startThreeDs2(call("POST", "customers/" + customerId).putAll(fields), null, state);
        return outcome(answer, CUSTOMER);
    }

    public Object attachSource(String customerId, String sourceId, Continuation completion) {
        AttachSourceContinuation state = completion instanceof AttachSourceContinuation s && s.label < 0 ? s
                : new AttachSourceContinuation(this, completion);
        Object answer = state.label++ != 0 ? state.result : startThreeDs2(
                call("POST", "customers/" + customerId + "/sources").put("source", sourceId), null, state);
        return outcome(answer, SOURCE);
    }

    public Object detachSource(String customerId, String sourceId, Continuation completion) {
        DetachSourceContinuation state = completion instanceof DetachSourceContinuation s && s.label < 0 ? s
                : new DetachSourceContinuation(this, completion);
        // A DELETE with no parameters: both ids are in the path, and the answer is parsed as a
        // source.
        Object answer = state.label++ != 0 ? state.result
                : startThreeDs2(call("DELETE", "customers/" + customerId + "/sources/" + sourceId), null, state);
        return outcome(answer, SOURCE);
    }

    /** A customer's sources, of one object type (e.g. "source") or all. */
    public Object fetchSources(String customerId, String objectType, Continuation completion) {
        FetchSourcesContinuation state = completion instanceof FetchSourcesContinuation s && s.label < 0 ? s
                : new FetchSourcesContinuation(this, completion);
        // Each element of the answer's data array is parsed by SOURCE into the returned list.
        Object answer = state.label++ != 0 ? state.result : startThreeDs2(
                call("GET", "customers/" + customerId + "/sources").put("object", objectType), null, state);
        return outcome(answer, listOf(SOURCE));
    }

    /** One page of the customers a search query (e.g. email:'a@b.c') finds. */
    public Object searchPage(String query, int limit, int page, List<String> expand, Continuation completion) {
        SearchPageContinuation state = completion instanceof SearchPageContinuation s && s.label < 0 ? s
                : new SearchPageContinuation(this, completion);
        // The answer's data array becomes a List of customers, with paging as in fetchPage.
        Object answer = state.label++ != 0 ? state.result : startThreeDs2(call("GET", "customers/search")
                .put("query", query).put("limit", limit).put("page", page).put("expand", expand), null, state);
        return outcome(answer, listOf(CUSTOMER));
    }

    // Tokens and 3-D Secure 2.

    /** type names the token's kind ("card", "bank_account", "pii", ...) and fields its values. */
    public Object createToken(String type, Continuation completion, Map<String, ?> fields, String stripeAccount) {
        CreateTokenContinuation state = completion instanceof CreateTokenContinuation s && s.label < 0 ? s
                : new CreateTokenContinuation(this, completion);
        // call with a null apiKey keeps the publishable key, while a non-null stripeAccount adds
        // Stripe-Account. fields nest under type, e.g. type "card" sends a card entry.
        Object answer = state.label++ != 0 ? state.result
                : startThreeDs2(call("POST", "tokens", null, stripeAccount).put(type, fields), null, state);
        return outcome(answer, new TokenJsonParser()::parse);
    }

    /** Starts the 3-D Secure 2 authentication of a source with the device data the 3DS2 SDK gave. */
    public Object authenticate(String sourceId, String sdkTransactionId, String deviceData, String returnUrl,
            Continuation completion) {
        AuthenticateContinuation state = completion instanceof AuthenticateContinuation s && s.label < 0 ? s
                : new AuthenticateContinuation(this, completion);
        // app is a JSON text string from threeDs2App holding sdkTransID and sdkEncData, not a
        // nested map. Dispatcher 2 is handed the exchange.
        Object answer = state.label++ != 0 ? state.result : startThreeDs2(call("POST", "3ds2/authenticate")
                .put("source", sourceId).put("app", threeDs2App(sdkTransactionId, deviceData))
                .put("fallback_return_url", returnUrl), new AnalyticsEventDispatcher(this, 2), state);
        return outcome(answer, new Stripe3ds2AuthResultJsonParser()::parse);
    }

    // Accounts, bank-link sessions and forms.

    /** Looks up the consumer account of an e-mail address. */
    public Object retrieveAccount(String email, String requestSurface, Continuation completion) {
        RetrieveAccountContinuation state = completion instanceof RetrieveAccountContinuation s && s.label < 0 ? s
                : new RetrieveAccountContinuation(this, completion);
        // Sent under the publishable key; the answer is parsed by a
        // ConsumerSessionLookupJsonParser made for this call.
        Object answer = state.label++ != 0 ? state.result : startThreeDs2(call("POST", "consumers/sessions/lookup")
                .put("email_address", email).put("request_surface", requestSurface), null, state);
        return outcome(answer, new ConsumerSessionLookupJsonParser()::parse);
    }

    /** Signs a consumer account up and gives its session. */
    public Object resolveAccount(String email, String phoneNumber, String country, Continuation completion) {
        ResolveAccountContinuation state = completion instanceof ResolveAccountContinuation s && s.label < 0 ? s
                : new ResolveAccountContinuation(this, completion);
        Object answer = state.label++ != 0 ? state.result : startThreeDs2(call("POST", "consumers/accounts/sign_up")
                .put("email_address", email).put("phone_number", phoneNumber).put("country", country), null, state);
        return outcome(answer, new ConsumerSessionJsonParser()::parse);
    }

    /** Saves the payment details a form gave to a consumer account. */
    public Object submitForm(String consumerSessionSecret, String type, Map<String, ?> details,
            Continuation completion) {
        SubmitFormContinuation state = completion instanceof SubmitFormContinuation s && s.label < 0 ? s
                : new SubmitFormContinuation(this, completion);
        // The session secret is sent as credentials, a one-entry immutable map under
        // consumer_session_client_secret. details nest under the type name, as in
        // createPaymentMethod.
        Object answer = state.label++ != 0 ? state.result : startThreeDs2(call("POST", "consumers/payment_details")
                .put("credentials", Collections.singletonMap("consumer_session_client_secret", consumerSessionSecret))
                .put("type", type).put(type, details), null, state);
        return outcome(answer, new ConsumerPaymentDetailsJsonParser()::parse);
    }

    /** Creates the bank-link session of a payment or setup intent. */
    public Object buildResponse(String clientSecret, Continuation completion, String customerName,
            String customerEmail) {
        BuildResponseContinuation state = completion instanceof BuildResponseContinuation s && s.label < 0 ? s
                : new BuildResponseContinuation(this, completion);
        // Path from intent(): "pi_4_secret_z" gives payment_intents/pi_4/link_account_sessions;
        // the answer goes through FinancialConnectionsSessionJsonParser.
        Object answer = state.label++ != 0 ? state.result : startThreeDs2(intent("POST", clientSecret,
                "/link_account_sessions").put("customer_name", customerName)
                .put("customer_email_address", customerEmail), null, state);
        return outcome(answer, new FinancialConnectionsSessionJsonParser()::parse);
    }

    /** Completes a bank-link session, with the error that ended it if any. */
    public Object sendCompletion(String clientSecret, String terminalError, Continuation completion) {
        SendCompletionContinuation state = completion instanceof SendCompletionContinuation s && s.label < 0 ? s
                : new SendCompletionContinuation(this, completion);
        // Unlike buildResponse, the path is fixed, and client_secret travels as a parameter beside
        // terminal_error.
        Object answer = state.label++ != 0 ? state.result : startThreeDs2(call("POST", "link_account_sessions/complete")
                .put("client_secret", clientSecret).put("terminal_error", terminalError), null, state);
        return outcome(answer, new FinancialConnectionsSessionJsonParser()::parse);
    }

    private Params call(String method, String path) {
        return call(method, path, null, null);
    }

    /**
     * Every request goes through here. Example: path "tokens" with apiKey null gives apiBaseUrl +
     * "/v1/tokens" and Authorization "Bearer " followed by publishableKey; any non-null apiKey
     * takes its place.
     */
    private Params call(String method, String path, String apiKey, String stripeAccount) {
        Params params = new Params(method, apiBaseUrl + "/v1/" + path);
        params.headers.put("Authorization", "Bearer " + (apiKey != null ? apiKey : publishableKey));
        if (stripeAccount != null) {
            params.headers.put("Stripe-Account", stripeAccount);
        }
        return params;
    }

    /** A request to the payment or setup intent of the client secret, which the request carries. */
    private Params intent(String method, String clientSecret, String action) {
        // Precondition: clientSecret is non-null and contains "_secret_"; otherwise isSetup or
        // intentId throws. That happens while the request is built, before outcome's try, so the
        // exception reaches the operation's caller.
        String kind = isSetup(clientSecret) ? "setup_intents/" : "payment_intents/";
        return call(method, kind + intentId(clientSecret) + action).put("client_secret", clientSecret);
    }

    private static String threeDs2App(String sdkTransactionId, String deviceData) {
        Map<String, Object> app = new LinkedHashMap<>();
        app.put("sdkTransID", sdkTransactionId);
        app.put("sdkEncData", deviceData);
        return new JSONObject(app).toString();
    }

    /**
     * The intent kind comes from the secret alone: a seti_ prefix means setup, and anything else,
     * e.g. pi_, means a payment intent.
     */
    private static boolean isSetup(String clientSecret) {
        return clientSecret.startsWith("seti_");
    }

    /**
     * Keeps what precedes the first "_secret_": "seti_7_secret_q" gives "seti_7". Without that
     * marker, indexOf is -1 and substring(0, -1) throws.
     */
    private static String intentId(String clientSecret) {
        return clientSecret.substring(0, clientSecret.indexOf("_secret_"));
    }

    /**
     * The model the answer holds, or a De.n with the API's error or the failure to reach it; a
     * suspension passes.
     */
    private static Object outcome(Object result, Function<JSONObject, Object> parser) {
        // COROUTINE_SUSPENDED passes back unchanged, so the operation's caller suspends too and
        // the operation is re-entered on resumption.
        if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return result;
        }
        // Any Exception in this try, such as a result that is not a RequestState or a body that is
        // not a JSON object, becomes De.n(e) instead of escaping; Errors are not caught.
        try {
            c1_2.b(result);
            RequestState answer = (RequestState) result;
            JSONObject json = new JSONObject(answer.body);
            // Codes under 400 count as success, so 200 and any 3xx go to the parser. Codes of 400
            // and above, e.g. 402, become De.n of error(402, json), a CardException. An error body
            // must be JSON too, or the catch wraps the JSONException instead.
            return answer.code < 400 ? parser.apply(json) : new De.n(error(answer.code, json));
        } catch (Exception e) {
            return new De.n(e);
        }
    }

    /**
     * The body is parsed first, so every exception carries the API's StripeError. Then 400 and 404
     * give an invalid request exception, 401 an authentication one, 402 a card one, and any other
     * code, e.g. 429 or 500, an APIException with code and message.
     */
    private static StripeException error(int code, JSONObject json) {
        StripeError error = new StripeErrorJsonParser().parse(json);
        switch (code) {
            case 400:
            case 404:
                return new InvalidRequestException(error, null, code, error.getMessage(), null);
            case 401:
                return new AuthenticationException(error, null);
            case 402:
                return new CardException(error, null);
            default:
                return new APIException(error, null, code, error.getMessage(), null);
        }
    }

    /**
     * Returns a list parser built around item; nothing is parsed until it is applied.
     */
    private static Function<JSONObject, Object> listOf(Function<JSONObject, Object> item) {
        return json -> {
            JSONArray data = json.optJSONArray("data");
            List<Object> items = new ArrayList<>();
            // data != null in the loop test makes a missing or non-array data field give an empty
            // list. optJSONObject passes null to item for an element that is not an object.
            for (int i = 0; data != null && i < data.length(); i++) {
                items.add(item.apply(data.optJSONObject(i)));
            }
            return items;
        };
    }
}
