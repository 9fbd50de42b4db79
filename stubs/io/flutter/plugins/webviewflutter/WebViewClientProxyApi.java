// Stand-in for the webview_flutter plugin's WebViewClient host side (Flutter plugins' Android code is
// not served by any registry). The WebView calls the client; the client posts the call to the main
// thread (the app's G_2 runnable), which tells Dart on "<CHANNEL>.<method>" with the request's values.
package io.flutter.plugins.webviewflutter;

import android.os.Handler;
import android.os.Looper;
import android.webkit.ClientCertRequest;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import io.flutter.plugin.common.BinaryMessenger;
import java.util.Arrays;

public class WebViewClientProxyApi {
    public static final String CHANNEL = "dev.flutter.pigeon.webview_flutter_android.WebViewClient";

    public static class WebViewClientImpl extends WebViewClient {
        private final BinaryMessenger messenger;
        private final Handler main = new Handler(Looper.getMainLooper());

        public WebViewClientImpl(BinaryMessenger messenger) {
            this.messenger = messenger;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            main.post(new G_2(this, view, request, 0));
            return false;
        }

        @Override
        public void onReceivedClientCertRequest(WebView view, ClientCertRequest request) {
            main.post(new G_2(this, view, request, 1));
        }

        public static void s(WebViewClientImpl impl, WebView view, WebResourceRequest request) {
            impl.messenger.send(CHANNEL + ".requestLoading",
                Arrays.asList(request.getUrl().toString(), request.isForMainFrame(), request.getMethod()), null);
        }

        public static void j(WebViewClientImpl impl, WebView view, ClientCertRequest request) {
            impl.messenger.send(CHANNEL + ".onReceivedClientCertRequest", Arrays.asList(request.getHost(), request.getPort()), null);
        }
    }
}
