package com.jaldalix.app;

import android.os.Bundle;
import android.view.View;

import androidx.activity.ComponentActivity;

import app.tauri.plugin.Plugin;
import app.tauri.plugin.PluginManager;

import com.plugin.fs.FsPlugin;

/**
 * Хост веб-интерфейса: web view с мостом ipc к ядру и плагины приложения.
 */
public abstract class TauriActivity extends ComponentActivity {
    public static final String PAGE_URL = "http://tauri.localhost/";

    public final PluginManager pluginManager = new PluginManager();
    public RustWebView webView;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        webView = new RustWebView(this);
        webView.setId(View.generateViewId());
        RustWebViewClient client = new RustWebViewClient();
        webView.setWebViewClient(client);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.addJavascriptInterface(new Ipc(webView, client), "ipc");
        setContentView(webView);
        webView.loadUrl(PAGE_URL);
        // Each plugin is registered under its class name less "Plugin", lower-cased.
        for (Plugin plugin : new Plugin[]{new KeystorePlugin(this), new FocusNoticePlugin(this), new RemindersPlugin(this), new FsPlugin(this)}) {
            String name = plugin.getClass().getSimpleName();
            pluginManager.load(name.substring(0, name.length() - "Plugin".length()).toLowerCase(), plugin);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        pluginManager.onResume();
    }
}
