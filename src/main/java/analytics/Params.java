/*
 * Builds an HTTP request description step by step: put and putAll return this for chaining. Fields
 * keep their insertion order, and encoded turns them into a query string through the payment
 * library's factory.
 */
package analytics;

import com.stripe.android.core.networking.QueryStringFactory;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One HTTP request: method, address, form fields (nested maps and lists, encoded as the payment
 * API takes them) and headers.
 */
public final class Params {
    public final String method;
    public final String url;
    /**
     * LinkedHashMap keeps the fields in insertion order, so encoded lists them in the order they
     * were added.
     */
    public final Map<String, Object> fields = new LinkedHashMap<>();
    public final Map<String, String> headers = new LinkedHashMap<>();

    public Params(String method, String url) {
        this.method = method;
        this.url = url;
    }

    /** Adds a field unless its value is null. */
    public Params put(String name, Object value) {
        if (value != null) {
            fields.put(name, value);
        }
        return this;
    }

    /**
     * Unlike put, this copies null values in as they are.
     */
    public Params putAll(Map<String, ?> values) {
        fields.putAll(values);
        return this;
    }

    public String encoded() {
        return QueryStringFactory.INSTANCE.create(fields);
    }
}
