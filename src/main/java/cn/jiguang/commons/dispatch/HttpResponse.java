package cn.jiguang.commons.dispatch;

import java.util.Map;

/** A response; status -1 when no answer came, with the reason as message. */
public final class HttpResponse {
    final String url;
    int statusCode;
    String message;
    byte[] body;
    Map<String, String> headers;

    HttpResponse(String url) {
        this.url = url;
    }

    byte[] getBody() {
        return body;
    }

    Map<String, String> getHeaders() {
        return headers;
    }

    int getStatusCode() {
        return statusCode;
    }

    void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    void setMessage(String message) {
        this.message = message;
    }
}
