// Stand-in for the payment API server and its analytics endpoint (a billing service, which is not
// rebuilt): a plain HTTP server on this machine (127.0.0.1, a port chosen when it starts) that
// answers each endpoint the payment API repository calls from the request it gets, keeping what it
// creates in memory, and records the analytics events it is sent. It answers unpaid: a
// confirmation, microdeposit verification or 3-D Secure authentication never succeeds unless a
// test's own call to setPaid(true) allows it. Intents, customers and sources are created by the
// merchant's server, which create() plays.
package paymentapi;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public final class PaymentApiServer implements AutoCloseable {
    private static final Pattern INDEX = Pattern.compile("\\[([^]]*)]");
    private static final Pattern CLAUSE = Pattern.compile("(\\w+):['\"]([^'\"]*)['\"]");
    private static final Map<String, String> PREFIXES = Map.of("payment_intent", "pi", "setup_intent", "seti",
            "payment_method", "pm", "customer", "cus", "source", "src", "token", "tok", "card", "card",
            "three_d_secure_2", "threeds2", "linked_account_session", "fcsess", "consumer_session", "cs");

    private final HttpServer server;
    private final Map<String, Map<String, Object>> objects = new LinkedHashMap<>();
    private final LinkedBlockingQueue<String> events = new LinkedBlockingQueue<>();
    private int lastId;
    private boolean paid;

    public PaymentApiServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** The API's base URL; its endpoints are under /v1/. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public String analyticsUrl() {
        return url() + "/analytics";
    }

    public synchronized void setPaid(boolean paid) {
        this.paid = paid;
    }

    /** Creates an object as the merchant's server does (e.g. a payment intent with its amount). */
    public synchronized Map<String, Object> create(String object, Map<String, Object> fields) {
        String id = PREFIXES.get(object) + "_" + ++lastId;
        Map<String, Object> created = new LinkedHashMap<>();
        created.put("id", id);
        created.put("object", object);
        created.put("created", System.currentTimeMillis() / 1000);
        created.put("livemode", false);
        if (object.endsWith("_intent") || object.equals("source") || object.equals("linked_account_session")) {
            created.put("client_secret", id + "_secret_" + lastId);
        }
        if (object.endsWith("_intent")) {
            created.put("status", "requires_payment_method");
            created.put("payment_method_types", List.of("card"));
        }
        created.putAll(fields);
        objects.put(id, created);
        return created;
    }

    /** The name of the next analytics event that arrives, or null after the timeout. */
    public String nextEvent(long timeoutMillis) throws InterruptedException {
        return events.poll(timeoutMillis, TimeUnit.MILLISECONDS);
    }

    @Override
    public void close() {
        server.stop(0);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        Map<String, Object> form = parse(method.equals("POST") ? body : exchange.getRequestURI().getRawQuery());
        String path = exchange.getRequestURI().getPath();
        int code = 200;
        Object answer;
        if (!path.startsWith("/v1/")) {
            events.add(String.valueOf(form.get("event")));
            answer = Map.of();
        } else {
            try {
                String key = exchange.getRequestHeaders().getFirst("Authorization");
                // Any non-empty bearer key passes here, whereas the real API rejects a key it does
                // not know with a 401 invalid API key error.
                if (key == null || !key.startsWith("Bearer ") || key.length() == 7) {
                    throw new ApiError(401, "invalid_request_error", "api_key_missing", "No API key provided.");
                }
                answer = route(method, path.substring(4).split("/"), form);
            } catch (JSONException e) {
                code = 400;
                answer = Map.of("error", Map.of("type", "invalid_request_error", "message", e.getMessage()));
            } catch (ApiError e) {
                code = e.code;
                answer = Map.of("error", Map.of("type", e.type, "code", e.errorCode, "message", e.getMessage()));
            }
        }
        byte[] out = JSONObject.wrap(answer).toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.getResponseHeaders().set("Cache-Control", "no-store");
        exchange.sendResponseHeaders(code, out.length);
        try (OutputStream stream = exchange.getResponseBody()) {
            stream.write(out);
        }
    }

    private Object route(String method, String[] path, Map<String, Object> form) throws ApiError, JSONException {
        String collection = path[0];
        String action = path.length > 2 ? path[2] : "";
        switch (collection) {
            case "payment_intents":
            case "setup_intents":
                String type = collection.substring(0, collection.length() - 1);
                if (path.length == 1) {
                    // Only customer, payment_method_types and usage are taken from the request, so
                    // an amount sent here is dropped without an error; the real API requires an
                    // amount and currency for a payment intent and rejects parameters it does not
                    // know.
                    return create(type, fields(form, "customer", "payment_method_types", "usage"));
                }
                Map<String, Object> intent = find(path[1], type);
                if (form.containsKey("client_secret") && !form.get("client_secret").equals(intent.get("client_secret"))) {
                    throw missing(path[1]);
                }
                return intentAction(intent, method, action, form);
            case "payment_methods":
                if (path.length == 1) {
                    return method.equals("GET") ? list(form, "payment_method", "customer", "type")
                            : create("payment_method", paymentMethod(form));
                }
                Map<String, Object> paymentMethod = find(path[1], "payment_method");
                if (!action.isEmpty()) {
                    paymentMethod.put("customer", action.equals("attach") ? form.get("customer") : null);
                }
                return paymentMethod;
            case "customers":
                // Only the first field:'value' clause of the query is used, and it must match
                // exactly; the real search language also has AND, OR, negation and other
                // operators, and it pages with a cursor.
                if (path[1].equals("search")) {
                    return search(form);
                }
                Map<String, Object> customer = find(path[1], "customer");
                if (action.equals("sources")) {
                    return customerSources(customer, method, path, form);
                }
                if (method.equals("POST")) {
                    customer.putAll(form);
                }
                return customer;
            case "tokens":
                return token(form);
            case "3ds2":
                Map<String, Object> source = find(String.valueOf(form.get("source")), "source");
                Map<String, Object> ares = new LinkedHashMap<>();
                ares.put("threeDSServerTransID", "server_" + source.get("id"));
                ares.put("acsTransID", "acs_" + source.get("id"));
                ares.put("sdkTransID", new JSONObject(String.valueOf(form.get("app"))).optString("sdkTransID"));
                ares.put("messageType", "ARes");
                ares.put("messageVersion", "2.1.0");
                ares.put("transStatus", paid ? "Y" : "C");
                ares.put("acsChallengeMandated", paid ? "N" : "Y");
                Map<String, Object> result = create("three_d_secure_2", Map.of("source", source.get("id"), "ares", ares));
                result.put("state", paid ? "succeeded" : "challenge_required");
                return result;
            case "consumers":
                return consumers(path[1], form);
            case "link_account_sessions":
                Map<String, Object> session = byField("linked_account_session", "client_secret", form.get("client_secret"));
                session.put("status", form.containsKey("terminal_error") ? "failed" : "succeeded");
                return session;
            default:
                throw new ApiError(404, "invalid_request_error", "resource_missing", "Unrecognized request URL");
        }
    }

    private Object intentAction(Map<String, Object> intent, String method, String action, Map<String, Object> form)
            throws ApiError {
        switch (action) {
            case "":
                if (method.equals("POST")) {
                    // Fields other than these five are dropped without an error, whereas the real
                    // API answers an unknown parameter with a 400.
                    intent.putAll(fields(form, "amount", "currency", "description", "receipt_email", "shipping"));
                }
                return intent;
            case "confirm":
                if (form.containsKey("payment_method_data")) {
                    Map<String, Object> data = map(form.get("payment_method_data"));
                    intent.put("payment_method", create("payment_method", paymentMethod(data)).get("id"));
                } else if (form.containsKey("payment_method")) {
                    intent.put("payment_method", find(String.valueOf(form.get("payment_method")), "payment_method").get("id"));
                }
                return settle(intent);
            case "verify_microdeposits":
                return settle(intent);
            case "cancel":
                intent.put("status", "canceled");
                intent.put("cancellation_reason", form.get("cancellation_reason"));
                return intent;
            case "source_cancel":
                intent.put("status", "requires_payment_method");
                intent.remove("source");
                return intent;
            case "refresh":
                return intent;
            case "link_account_sessions":
                return create("linked_account_session", fields(form, "customer_name", "customer_email_address"));
            default:
                throw new ApiError(404, "invalid_request_error", "resource_missing", "Unrecognized request URL");
        }
    }

    /** A confirmation succeeds only when paid; otherwise the card is declined. */
    private Map<String, Object> settle(Map<String, Object> intent) throws ApiError {
        if (paid) {
            intent.put("status", "succeeded");
            return intent;
        }
        intent.put("status", "requires_payment_method");
        throw new ApiError(402, "card_error", "card_declined", "Your card was declined.");
    }

    private Map<String, Object> paymentMethod(Map<String, Object> form) {
        Map<String, Object> fields = fields(form, "type", "billing_details");
        String type = String.valueOf(form.get("type"));
        fields.put(type, form.containsKey(type) ? card(map(form.get(type))) : Map.of());
        return fields;
    }

    private Object customerSources(Map<String, Object> customer, String method, String[] path, Map<String, Object> form)
            throws ApiError {
        if (method.equals("GET")) {
            form.put("customer", customer.get("id"));
            return list(form, "source", "customer", "object");
        }
        Map<String, Object> source = find(method.equals("POST") ? String.valueOf(form.get("source")) : path[3], "source");
        source.put("customer", method.equals("POST") ? customer.get("id") : null);
        return source;
    }

    private Object token(Map<String, Object> form) {
        for (String type : form.keySet()) {
            if (form.get(type) instanceof Map) {
                Object details = type.equals("card")
                        ? create("card", card(map(form.get(type)))) : new LinkedHashMap<>(map(form.get(type)));
                return create("token", Map.of("type", type, type, details, "used", false));
            }
        }
        return create("token", Map.of("type", "pii", "used", false));
    }

    private Object consumers(String kind, Map<String, Object> form) throws ApiError {
        switch (kind) {
            case "sessions":
                Map<String, Object> found = null;
                for (Map<String, Object> object : objects.values()) {
                    if (object.get("object").equals("consumer_session")
                            && Objects.equals(object.get("email_address"), form.get("email_address"))) {
                        found = object;
                    }
                }
                return found == null ? Map.of("exists", false) : Map.of("exists", true, "consumer_session", found);
            case "accounts":
                Map<String, Object> session = create("consumer_session", fields(form, "email_address"));
                String phone = String.valueOf(form.get("phone_number"));
                session.put("client_secret", session.get("id") + "_secret");
                session.put("redacted_phone_number", "***" + phone.substring(Math.max(0, phone.length() - 2)));
                session.put("redacted_formatted_phone_number", session.get("redacted_phone_number"));
                session.put("verification_sessions", List.of());
                return Map.of("consumer_session", session);
            default:
                Object secret = map(form.get("credentials")).get("consumer_session_client_secret");
                byField("consumer_session", "client_secret", secret);
                String type = String.valueOf(form.get("type"));
                Map<String, Object> details = new LinkedHashMap<>();
                details.put("id", "csmrpd_" + ++lastId);
                details.put("type", type);
                details.put("is_default", true);
                details.put(type + "_details", card(map(form.get(type))));
                return Map.of("redacted_payment_details", List.of(details));
        }
    }

    private Object search(Map<String, Object> form) throws ApiError {
        Matcher clause = CLAUSE.matcher(String.valueOf(form.get("query")));
        if (!clause.find()) {
            throw new ApiError(400, "invalid_request_error", "parameter_invalid", "Invalid search query.");
        }
        form.put(clause.group(1), clause.group(2));
        Map<String, Object> page = list(form, "customer", clause.group(1));
        page.put("object", "search_result");
        return page;
    }

    /** Objects of one kind whose filter fields equal the request's, one page of them (limit, page). */
    private Map<String, Object> list(Map<String, Object> form, String object, String... filters) {
        List<Object> matching = new ArrayList<>();
        for (Map<String, Object> candidate : objects.values()) {
            boolean match = candidate.get("object").equals(object);
            for (String filter : filters) {
                match &= !form.containsKey(filter) || form.get(filter).equals(String.valueOf(candidate.get(filter)));
            }
            if (match) {
                matching.add(candidate);
            }
        }
        int limit = Integer.parseInt(String.valueOf(form.getOrDefault("limit", "10")));
        // Here a numeric page field picks the page, and results stay in creation order; the real
        // API lists newest first and pages with starting_after and ending_before cursors.
        int from = Math.min(matching.size(), limit * Integer.parseInt(String.valueOf(form.getOrDefault("page", "0"))));
        int to = Math.min(matching.size(), from + limit);
        Map<String, Object> page = new LinkedHashMap<>();
        page.put("object", "list");
        page.put("data", matching.subList(from, to));
        page.put("has_more", to < matching.size());
        return page;
    }

    /** Card details as the API shows them: the number's last four digits and its brand. */
    private static Map<String, Object> card(Map<String, Object> details) {
        Map<String, Object> card = new LinkedHashMap<>(details);
        Object number = card.remove("number");
        card.remove("cvc");
        if (number != null) {
            String digits = number.toString();
            card.put("last4", digits.substring(Math.max(0, digits.length() - 4)));
            // The brand comes from the first digit alone, so an American Express number, which
            // starts with 3, shows Unknown here, though the real API recognises that brand.
            card.put("brand", digits.startsWith("4") ? "Visa" : digits.startsWith("5") ? "MasterCard" : "Unknown");
        }
        return card;
    }

    private Map<String, Object> find(String id, String object) throws ApiError {
        Map<String, Object> found = objects.get(id);
        if (found == null || !found.get("object").equals(object)) {
            throw missing(id);
        }
        return found;
    }

    private Map<String, Object> byField(String object, String field, Object value) throws ApiError {
        for (Map<String, Object> candidate : objects.values()) {
            if (candidate.get("object").equals(object) && Objects.equals(candidate.get(field), value)) {
                return candidate;
            }
        }
        throw missing(String.valueOf(value));
    }

    private static ApiError missing(String id) {
        return new ApiError(404, "invalid_request_error", "resource_missing", "No such object: '" + id + "'");
    }

    private static Map<String, Object> fields(Map<String, Object> form, String... names) {
        Map<String, Object> fields = new LinkedHashMap<>();
        for (String name : names) {
            if (form.containsKey(name)) {
                fields.put(name, form.get(name));
            }
        }
        return fields;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> map(Object value) {
        return value instanceof Map ? (Map<String, Object>) value : new LinkedHashMap<>();
    }

    /** Reads form fields such as a[b][c]=v, a[]=v and a[0][b]=v into nested maps and lists. */
    @SuppressWarnings("unchecked")
    static Map<String, Object> parse(String encoded) {
        Map<String, Object> form = new LinkedHashMap<>();
        if (encoded == null || encoded.isEmpty()) {
            return form;
        }
        for (String pair : encoded.split("&")) {
            int equals = pair.indexOf('=');
            String key = URLDecoder.decode(pair.substring(0, equals), StandardCharsets.UTF_8);
            List<String> path = new ArrayList<>();
            path.add(key.contains("[") ? key.substring(0, key.indexOf('[')) : key);
            Matcher index = INDEX.matcher(key);
            while (index.find()) {
                path.add(index.group(1));
            }
            form = (Map<String, Object>) insert(form, path, 0,
                    URLDecoder.decode(pair.substring(equals + 1), StandardCharsets.UTF_8));
        }
        return form;
    }

    @SuppressWarnings("unchecked")
    private static Object insert(Object node, List<String> path, int at, String value) {
        if (at == path.size()) {
            return value;
        }
        String key = path.get(at);
        if (key.isEmpty() || key.chars().allMatch(Character::isDigit)) {
            List<Object> list = node instanceof List ? (List<Object>) node : new ArrayList<>();
            int index = key.isEmpty() ? list.size() : Integer.parseInt(key);
            while (list.size() <= index) {
                list.add(null);
            }
            list.set(index, insert(list.get(index), path, at + 1, value));
            return list;
        }
        Map<String, Object> map = node instanceof Map ? (Map<String, Object>) node : new LinkedHashMap<>();
        map.put(key, insert(map.get(key), path, at + 1, value));
        return map;
    }

    private static final class ApiError extends Exception {
        final int code;
        final String type;
        final String errorCode;

        ApiError(int code, String type, String errorCode, String message) {
            super(message);
            this.code = code;
            this.type = type;
            this.errorCode = errorCode;
        }
    }
}
