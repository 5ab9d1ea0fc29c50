package com.jaldalix.app;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.tauri.plugin.Invoke;

import device.AndroidKeyStoreProvider;

import java.security.Security;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * The host's part for the tests and the start: the device's keystore, the launch of MainActivity
 * with its page starting to load, and plugin commands called as the page calls them.
 */
final class Host {
    static ActivityController<MainActivity> launch() {
        Security.removeProvider("AndroidKeyStore");
        Security.addProvider(new AndroidKeyStoreProvider());
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup().windowFocusChanged(true);
        RustWebView webView = controller.get().webView;
        shadowOf(webView).getWebViewClient().onPageStarted(webView, webView.getUrl(), null);
        return controller;
    }

    static MainActivity start() {
        return launch().get();
    }

    static Invoke call(TauriActivity activity, String plugin, String command, String args) {
        Invoke invoke = activity.pluginManager.run(plugin, command, args, settled -> {});
        shadowOf(Looper.getMainLooper()).idle();
        return invoke;
    }
}
