// Stand-in for Flutter's MethodCall (the Flutter embedding is not served by any registry).
package io.flutter.plugin.common;

import java.util.Map;

public final class MethodCall {
    public final String method;
    public final Object arguments;

    public MethodCall(String method, Object arguments) {
        this.method = method;
        this.arguments = arguments;
    }

    @SuppressWarnings("unchecked")
    public <T> T argument(String key) {
        if (arguments == null) return null;
        if (arguments instanceof Map) return (T) ((Map<?, ?>) arguments).get(key);
        // A JSONObject also throws here, whereas Flutter's MethodCall reads the key from it.
        throw new ClassCastException("arguments are not a map: " + arguments);
    }

    @Override
    public String toString() {
        return arguments == null ? method : method + " " + arguments;
    }
}
