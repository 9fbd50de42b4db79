/*
 * Performs one HTTP exchange on the thread that runs it, then resumes a suspended Kotlin call with
 * the outcome. send builds the URL from params, sends a form body for POST, and fills code and
 * body. run turns an IOException into an APIConnectionException failure.
 */
package repository;

import analytics.Params;

import com.stripe.android.core.exception.APIConnectionException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * One exchange with a server: sends its Params and keeps the answer's status and body. Run on a
 * worker, it then resumes the suspended call that waits for it.
 */
public final class RequestState implements Runnable {
    public final Params params;
    private final ContinuationImpl waiting;
    public int code;
    public String body;

    public RequestState(Params params, ContinuationImpl waiting) {
        this.params = params;
        this.waiting = waiting;
    }

    @Override
    public void run() {
        // On success the waiting call resumes with this object itself, so it reads code and body
        // from here.
        Object result = this;
        try {
            send();
        } catch (IOException e) {
            result = ResultKt.createFailure(new APIConnectionException("Could not reach " + params.url, e));
        }
        // intercepted() sends the resume through the continuation's dispatcher instead of
        // continuing on this worker thread.
        waiting.intercepted().resumeWith(result);
    }

    public void send() throws IOException {
        String query = params.encoded();
        boolean inBody = params.method.equals("POST");
        // For a GET with query a=1, the URL becomes params.url followed by ?a=1. For POST, or for
        // an empty query, it stays params.url.
        URL url = new URL(inBody || query.isEmpty() ? params.url : params.url + "?" + query);
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        try {
            connection.setRequestMethod(params.method);
            // Headers and Content-Type are set before getOutputStream, since HttpURLConnection
            // refuses request properties once it is connected.
            params.headers.forEach(connection::setRequestProperty);
            if (inBody) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(query.getBytes(StandardCharsets.UTF_8));
                }
            }
            code = connection.getResponseCode();
            // Statuses of 400 and above read the error stream, which may be null; in that case
            // body ends up empty.
            InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream();
            ByteArrayOutputStream text = new ByteArrayOutputStream();
            if (in != null) {
                try (in) {
                    in.transferTo(text);
                }
            }
            body = text.toString(StandardCharsets.UTF_8);
        } finally {
            connection.disconnect();
        }
    }
}
