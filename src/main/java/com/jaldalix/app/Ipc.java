/*
 * Passes each non-null JavaScript message from the web view to Rust.ipc, tagged with the view's id
 * and the client's current URL.
 */
package com.jaldalix.app;

import android.webkit.JavascriptInterface;

public final class Ipc {
    public final RustWebView webView;
    public final RustWebViewClient webViewClient;

    public Ipc(RustWebView webView, RustWebViewClient webViewClient) {
        this.webView = webView;
        this.webViewClient = webViewClient;
    }

    @JavascriptInterface
    public final void postMessage(String message) {
        if (message != null) {
            Rust.ipc(webView.getId(), webViewClient.currentUrl, message);
        }
    }
}
