/*
 * A plain holder; status, headers and body keep the references passed in, without copies or
 * checks.
 */
package cn.jiguang.internal;

import java.util.Map;

/** An HTTP answer as handed back to the host: status, headers, body. */
public final class Hr {
    public final int status;
    public final Map<String, String> headers;
    public final byte[] body;

    public Hr(int status, Map<String, String> headers, byte[] body) {
        this.status = status;
        this.headers = headers;
        this.body = body;
    }
}
