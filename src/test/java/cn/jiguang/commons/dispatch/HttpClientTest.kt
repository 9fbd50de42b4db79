/*
 * Runs HttpClient against a local HttpServer that either echoes each request or sends it down a
 * chain of redirects. sendRequest makes a single round trip, and executeWithRedirects follows
 * Location headers up to a limit; connection failures and too many redirects both come back as
 * status -1. The last test checks that the host, domain and keep-alive settings read back what was
 * written.
 */
package cn.jiguang.commons.dispatch

import android.os.Bundle
import com.sun.net.httpserver.HttpServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.net.InetSocketAddress

@RunWith(RobolectricTestRunner::class)
class HttpClientTest {
    /**
     * Port 0 lets the system pick a free port, and base reads the port actually bound.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    private val base get() = "http://127.0.0.1:${server.address.port}"

    @Before
    fun start() {
        AppContext.resolve(RuntimeEnvironment.getApplication())
        // Echoes method, a header and the body; /hop/N redirects N more times.
        server.createContext("/") { exchange ->
            val path = exchange.requestURI.path
            // Paths other than /hop/N give null here and fall through to the echo.
            val hops = path.removePrefix("/hop/").toIntOrNull()
            if (hops != null && hops > 0) {
                exchange.responseHeaders.add("Location", "/hop/${hops - 1}")
                // The last hop answers 303 and the others 302; the length -1 sends no body.
                exchange.sendResponseHeaders(if (hops == 1) 303 else 302, -1)
            } else {
                // Missing headers print as null, so the reply shows which headers the client sent.
                val text = "${exchange.requestMethod} ${exchange.requestHeaders.getFirst("X-Note")} " +
                    "${exchange.requestHeaders.getFirst(NetConstants.HEADER_APP_KEY)} " +
                    String(exchange.requestBody.readBytes())
                exchange.responseHeaders.add(NetConstants.RESPONSE_HEADER_SECONDARY, "trace-7")
                // The character count matches the byte count because the echoed text here is
                // ASCII.
                exchange.sendResponseHeaders(201, text.length.toLong())
                exchange.responseBody.use { it.write(text.toByteArray()) }
            }
            exchange.close()
        }
        server.start()
    }

    @After
    fun stop() = server.stop(0)

    @Test
    fun sendsMethodHeadersAndBody() {
        // No app key was set in this test, so that slot echoes null.
        val hr = HttpClient.sendRequest("PUT", "$base/echo", mapOf("X-Note" to "n1"), "body".toByteArray())
        assertEquals(201, hr.status)
        assertEquals("PUT n1 null body", String(hr.body))
        // The header is matched without regard to case.
        assertEquals("trace-7", hr.headers.entries.first { it.key.equals(NetConstants.RESPONSE_HEADER_SECONDARY, true) }.value)
        // Nothing listens on port 1, so the connection fails and the client reports -1 instead of
        // throwing.
        assertEquals(-1, HttpClient.sendRequest("GET", "http://127.0.0.1:1/none", null, null).status)
    }

    @Test
    fun followsThreeRedirectsAtMost() {
        // The app key stored in ServerClock is sent as a header, which the echo shows as k1.
        ServerClock.getInstance().updateFromBundle(Bundle().apply { putString("appKey", "k1") })
        // hop/3 takes three redirects, 302, 302 and 303, before the 201 echo.
        val ok = HttpClient.executeWithRedirects("$base/hop/3", "POST")
        assertEquals(201, ok.statusCode)
        assertEquals("GET null k1 ", String(ok.body)) // the 303 turns POST into GET
        assertEquals("trace-7", HttpClient.findHeaderValue(ok))
        // hop/4 needs a fourth redirect, past the limit, so the result is -1.
        assertEquals(-1, HttpClient.executeWithRedirects("$base/hop/4", "GET").statusCode)
    }

    @Test
    fun keepsItsSettings() {
        // The preference keys are hidden strings this build lacks, so all settings share one entry
        // (it ends as a boolean, as the native loader's TLS check reads it).
        HttpClient.setHost("h.example")
        assertEquals("h.example", HttpClient.getHost())
        // setCookie is given the xor form of the domain, and getDomain gives back the plain one.
        HttpClient.setCookie(HttpClient.xor("push.example"))
        assertEquals("push.example", HttpClient.getDomain())
        HttpClient.enableKeepAlive()
        assertEquals(true, HttpClient.isKeepAlive())
        HttpClient.disableKeepAlive()
        assertEquals(false, HttpClient.isKeepAlive())
    }
}
