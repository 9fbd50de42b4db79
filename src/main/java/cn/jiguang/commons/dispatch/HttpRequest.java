package cn.jiguang.commons.dispatch;

import java.util.HashMap;
import java.util.Map;

final class HttpRequest {
    final String url;
    final Map<String, String> headers = new HashMap<>();
    String method = "GET";
    byte[] body;
    boolean followRedirects = true;

    HttpRequest(String url) {
        this.url = url;
    }

    void setMethod(String method) {
        this.method = method;
    }

    void setBody(byte[] body) {
        this.body = body;
    }

    void setHeaders(Map<String, String> headers) {
        this.headers.clear();
        this.headers.putAll(headers);
    }

    void setFollowRedirects(boolean followRedirects) {
        this.followRedirects = followRedirects;
    }

    void addHeader(String name, String value) {
        headers.put(name, value);
    }
}
