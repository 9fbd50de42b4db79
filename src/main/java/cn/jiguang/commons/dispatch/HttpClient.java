/*
 * Stores network settings in one private SharedPreferences file and runs HTTP requests through
 * HttpRequest and HttpExecutor. Setters write with apply(), which saves in the background, and
 * getters fall back to an empty string or false when a key is absent. sendRequest wraps a single
 * exchange into an Hr, while executeWithRedirects turns off automatic redirects and follows
 * Location headers itself, adding app-key and uid headers on every hop. getDomain reads the cookie
 * entry, runs it back through xor, and uses DEFAULT_DOMAIN when that yields nothing or throws.
 */
package cn.jiguang.commons.dispatch;

import app.core3.ErrorReporter;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import cn.jiguang.internal.Hr;

import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

public final class HttpClient {

  public static final String KEY_HOST = StringDecoder.decode(new byte[]{});
  public static final String KEY_PROXY = StringDecoder.decode(new byte[]{});
  public static final String KEY_COOKIE = StringDecoder.decode(new byte[]{});
  public static final String KEY_ENABLED = StringDecoder.decode(new byte[]{});
  public static final String KEY_TLS = StringDecoder.decode(new byte[]{});
  public static final String KEY_KEEP_ALIVE = StringDecoder.decode(new byte[]{});
  private static AtomicReference<SharedPreferences> prefsRef = new AtomicReference<>();
  public static final String DEFAULT_DOMAIN = StringDecoder.decode(new byte[]{});

  public static void setProxy(String value) {
    prefs().edit().putString(KEY_PROXY, value).apply();
  }

  public static void setCookie(String value) {
    prefs().edit().putString(KEY_COOKIE, value).apply();
  }

  private static void setKeepAlive(boolean value) {
    prefs().edit().putBoolean(KEY_KEEP_ALIVE, value).apply();
  }

  public static boolean isKeepAlive() {
    return prefs().getBoolean(KEY_KEEP_ALIVE, false);
  }

  public static boolean isTls() {
    return prefs().getBoolean(KEY_TLS, false);
  }

  public static void setHost(String value) {
    prefs().edit().putString(KEY_HOST, value).apply();
  }

  public static String getHost() {
    return prefs().getString(KEY_HOST, "");
  }

  public static void setTls(boolean value) {
    prefs().edit().putBoolean(KEY_TLS, value).apply();
  }

  public static void setEnabled(boolean value) {
    prefs().edit().putBoolean(KEY_ENABLED, value).apply();
  }

  public static void enableKeepAlive() {
    setKeepAlive(true);
  }

  public static void disableKeepAlive() {
    setKeepAlive(false);
  }

  /**
   * Body and headers are set only when non-null. A null response from the executor gives null, and
   * a missing body or header map becomes an empty array or map, so callers of the Hr never see
   * null parts.
   */
  public static Hr sendRequest(String method, String url, Map<String, String> headers, byte[] body) {
    HttpRequest request = new HttpRequest(url);
    request.setMethod(method);
    if (body != null) {
      request.setBody(body);
    }
    if (headers != null) {
      request.setHeaders(headers);
    }
    HttpResponse response = HttpExecutor.execute(request);
    if (response != null) {
      byte[] respBody = response.getBody();
      byte[] bodyOut = respBody == null ? new byte[0] : respBody;
      Map<String, String> respHeaders = response.getHeaders();
      Map<String, String> headersOut = respHeaders == null ? new HashMap<>() : respHeaders;
      return new Hr(response.getStatusCode(), headersOut, bodyOut);
    }
    return null;
  }

  public static String getProxy() {
    return prefs().getString(KEY_PROXY, "");
  }

  public static String getDomain() {
    try {
      // Any failure while reading or decoding is swallowed by the catch below, and the default
      // domain is used instead.
      String raw = prefs().getString(KEY_COOKIE, "");
      if (!TextUtils.isEmpty(raw)) {
        // The stored value is expected to be xor-encoded, so running the same xor again restores
        // the plain text.
        String decoded = xor(raw);
        if (!TextUtils.isEmpty(decoded)) {
          return decoded;
        }
      }
    } catch (Throwable ignored) {
    }
    return DEFAULT_DOMAIN;
  }

  /**
   * Compares header names against four known names without regard to case and returns the first
   * non-empty value found, in the map's iteration order. An entry whose name matches but whose
   * value is empty is skipped, and the search goes on to later entries; null is returned when
   * nothing matches.
   */
  public static String findHeaderValue(HttpResponse resp) {
    if (resp == null || resp.getHeaders() == null) {
      return null;
    }
    Map<String, String> headers = resp.getHeaders();
    String[] targetKeys = {NetConstants.RESPONSE_HEADER_PRIMARY, NetConstants.RESPONSE_HEADER_SECONDARY,
        NetConstants.RESPONSE_HEADER_TERTIARY, NetConstants.RESPONSE_HEADER_QUATERNARY};
    for (Map.Entry<String, String> entry : headers.entrySet()) {
      String key = entry.getKey();
      if (TextUtils.isEmpty(key)) {
        continue;
      }
      for (String targetKey : targetKeys) {
        if (!key.equalsIgnoreCase(targetKey)) {
          continue;
        }
        String value = entry.getValue();
        if (!TextUtils.isEmpty(value)) {
          Logger2.d("", "" + key + ": " + value);
          return value;
        }
      }
    }
    return null;
  }

  // XOR every char with 0x7D0; the same call encodes and decodes.
  public static String xor(String value) {
    if (TextUtils.isEmpty(value)) {
      return value;
    }
    // Example: 'A' (0x41) becomes 0x791, and 0x791 ^ 0x7D0 gives 0x41 again. Null or empty input
    // is returned unchanged.
    char[] arr = value.toCharArray();
    for (int i = 0; i < arr.length; i++) {
      arr[i] = (char) (arr[i] ^ 0x7D0);
    }
    return new String(arr);
  }

  /**
   * Looks up the preferences file once and caches it. AppContext must already hold a context
   * before the first call. If two threads race on the first call, both may look it up, and the
   * later set wins.
   */
  private static SharedPreferences prefs() {
    if (prefsRef.get() == null) {
      Context ctx = AppContext.getContext();
      SharedPreferences prefs = ctx.getSharedPreferences("cn.jiguang.prefs", Context.MODE_PRIVATE);
      prefsRef.set(prefs);
    }
    return prefsRef.get();
  }

  private static String resolveRedirectUrl(String rawRedirect, String prevUrl) {
    if (TextUtils.isEmpty(rawRedirect)) {
      return null;
    }
    if (rawRedirect.startsWith("http://") || rawRedirect.startsWith("https://")) {
      return rawRedirect;
    }
    try {
      URL base = new URL(prevUrl);
      URL redirect = new URL(base, rawRedirect);
      return redirect.toString();
    } catch (Throwable e) {
      ErrorReporter.logFailure("", new StringBuilder("parse redirect url failed: "), e);
      return null;
    }
  }

  // Follows at most three redirects by hand.
  public static HttpResponse executeWithRedirects(String initUrl, String method) {

    int MAX_REDIRECTS = 3;

    String currentUrl = initUrl;
    String currentMethod = method;

    // Counts 0 to 3 inclusive allow four requests: the first one plus three redirects. If the
    // fourth answer is still a redirect, the loop ends and the error response below is returned.
    for (int redirectCount = 0; redirectCount <= MAX_REDIRECTS; redirectCount++) {
      HttpRequest request = new HttpRequest(currentUrl);

      request.setMethod(currentMethod);
      request.setFollowRedirects(false);

      // A failure to read the app key or uid is only logged, and the request is still sent without
      // those headers.
      try {
        ServerClock.getInstance();
        String host = ServerClock.getAppKey();
        long uid = ServerClock.getInstance().getUid();

        if (!TextUtils.isEmpty(host)) {
          request.addHeader(NetConstants.HEADER_APP_KEY, host);
        }
        request.addHeader(NetConstants.HEADER_UID, String.valueOf(uid));
      } catch (Throwable e) {
        ErrorReporter.logFailure("", new StringBuilder("s hs error: "), e);
      }

      HttpResponse response = HttpExecutor.execute(request);
      int statusCode = response.getStatusCode();

      boolean isRedirect = (statusCode == 301 || statusCode == 302 ||
          statusCode == 303 || statusCode == 307 || statusCode == 308);

      // Any code other than 301, 302, 303, 307 or 308, including errors, is handed back to the
      // caller unchanged.
      if (!isRedirect) {
        return response;
      }

      String location = null;
      if (response.getHeaders() != null) {
        location = response.getHeaders().get("Location");
      }

      if (TextUtils.isEmpty(location)) {
        Logger2.w("", "redirect without location: " + statusCode);
        response.setMessage("redirect failed: no location header");
        return response;
      }

      String absoluteUrl = resolveRedirectUrl(location, currentUrl);

      if (absoluteUrl == null) {
        Logger2.w("", "parse redirect url failed");
        response.setMessage("redirect failed: invalid location");
        return response;
      }

      Logger2.d("", String.format("", redirectCount + 1, currentUrl, absoluteUrl));

      // A 303 always switches the next request to GET. For the other redirect codes, the method
      // carries over unchanged.
      if (statusCode == 303) {
        currentMethod = "GET";
      } else if (currentMethod.equals("HEAD")) {
        currentMethod = "HEAD";
      }

      currentUrl = absoluteUrl;
    }

    Logger2.w("", "too many r: 3");
    // Status -1 marks that the redirect limit was hit rather than a real server reply.
    HttpResponse errorResponse = new HttpResponse(currentUrl);
    errorResponse.setStatusCode(-1);
    errorResponse.setMessage("too many redirects, max 3 exceeded");
    return errorResponse;
  }
}
