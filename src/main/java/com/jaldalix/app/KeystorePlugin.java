/*
 * Handles the delete, load and save commands for key secrets, each in one try block. Arguments
 * come from the Invoke, the activity serves as the Context for KeyVault paths, and success goes to
 * invoke.c, or for load to invoke.d with a result object. Any Exception, including a missing keyId
 * from LoadKeyArgs or a rejected id from keyFile, sends its message, or a fixed fallback text when
 * the message is null, to invoke.b instead.
 */
package com.jaldalix.app;

import android.app.Activity;

import app.tauri.annotation.Command;
import app.tauri.annotation.TauriPlugin;
import app.tauri.plugin.Invoke;
import app.tauri.plugin.JSObject;
import app.tauri.plugin.Plugin;

import java.io.File;

import org.json.JSONObject;

// JS-мост к KeyVault: сохранить, прочитать и удалить секрет по keyId.
@TauriPlugin
public final class KeystorePlugin extends Plugin {
    public final Activity activity;

    public KeystorePlugin(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    @Command
    public final void delete(Invoke invoke) {
        try {
            LoadKeyArgs loadKeyArgs = invoke.d.j(LoadKeyArgs.class, invoke.c);
            File file = KeyVault.keyFile(activity, loadKeyArgs.getKeyId());
            // A file that is already gone counts as success, so deleting twice does not fail; only
            // a failed delete of an existing file is an error.
            if (!file.exists() || file.delete()) {
                invoke.c();
            } else {
                throw new IllegalStateException("файл ключа не удалился");
            }
        } catch (Exception e) {
            String message = e.getMessage();
            if (message == null) {
                message = "ключ не удалился";
            }
            invoke.b(message);
        }
    }

    @Command
    public final void load(Invoke invoke) {
        try {
            LoadKeyArgs loadKeyArgs = invoke.d.j(LoadKeyArgs.class, invoke.c);
            JSObject result = new JSObject();
            String secret = KeyVault.loadSecret(activity, loadKeyArgs.getKeyId());
            // A missing secret is stored as JSONObject.NULL, so the result still carries a
            // "secret" entry.
            result.put("secret", secret == null ? JSONObject.NULL : secret);
            invoke.d(result);
        } catch (Exception e) {
            String message = e.getMessage();
            if (message == null) {
                message = "ключ не прочитался";
            }
            invoke.b(message);
        }
    }

    @Command
    public final void save(Invoke invoke) {
        try {
            SaveKeyArgs saveKeyArgs = invoke.a(SaveKeyArgs.class);
            KeyVault.saveSecret(this.activity, saveKeyArgs.getKeyId(), saveKeyArgs.getSecret());
            invoke.c();
        } catch (Exception e) {
            String message = e.getMessage();
            if (message == null) {
                message = "ключ не сохранился";
            }
            invoke.b(message);
        }
    }
}
