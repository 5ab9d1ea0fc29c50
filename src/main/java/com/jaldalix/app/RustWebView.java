package com.jaldalix.app;

import android.content.Context;
import android.webkit.WebView;

// Web view, в котором работает веб-интерфейс приложения.
public class RustWebView extends WebView {
    public RustWebView(Context context) {
        super(context);
    }
}
