/*
 * Exposes ask, show, hide and waitAction to the web side. show saves a FocusNotice.State and
 * displays it only when notification permission is held; otherwise it asks, at most once per
 * plugin instance. hide clears the state and cancels notice 1001. Button presses come back through
 * FocusActionReceiver. waitAction returns the queued ones or parks its invoke in
 * FocusNotice.pluginInvoke for the receiver to complete.
 */
package com.jaldalix.app;

import D.D_2;
import D.g_2;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;

import app.tauri.annotation.Command;
import app.tauri.annotation.TauriPlugin;
import app.tauri.plugin.Invoke;
import app.tauri.plugin.JSArray;
import app.tauri.plugin.JSObject;
import app.tauri.plugin.Plugin;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Системное уведомление сеанса фокуса с кнопками пауза/продолжить/стоп.
 * Нажатия обрабатывает {@link FocusActionReceiver}.
 */
@TauriPlugin
public final class FocusNoticePlugin extends Plugin {
    public final Activity activity;
    /**
     * Held per instance and not saved, so a new plugin instance may ask again; ask and show share
     * it.
     */
    public boolean permissionRequested;

    public final int permissionRequestCode = 7301;

    public FocusNoticePlugin(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    // Если разрешение уже есть, заново показывает сохранённое уведомление.
    @Override
    public final void d() {
        // Redisplays whatever show or the receiver last saved, so a state saved while permission
        // was missing can appear here once permission is granted.
        FocusNotice.State current = FocusNotice.loadState(activity);

        if (current != null && hasNotificationPermission()) {
            FocusNotice.showNotice(activity, current);
        }
    }

    @Command
    public final void ask(Invoke invoke) {
        // Asks only on Android 13 or later, only without permission and only the first time;
        // invoke.c() is reached either way.
        if (!hasNotificationPermission() && !permissionRequested && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permissionRequested = true;
            g_2.h(
                    activity,
                    new String[]{android.Manifest.permission.POST_NOTIFICATIONS},
                    permissionRequestCode
            );
        }

        invoke.c();
    }

    // До Android 13 разрешение на уведомления не требуется.
    public final boolean hasNotificationPermission() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU ||
                g_2.a(
                        activity,
                        android.Manifest.permission.POST_NOTIFICATIONS
                ) == PackageManager.PERMISSION_GRANTED;
    }

    @Command
    public final void show(Invoke invoke) {
        try {
            FocusNoticeArgs args = invoke.d.j(FocusNoticeArgs.class, invoke.c);

            FocusNotice.State state = new FocusNotice.State(
                    args.getTitle(),
                    args.getRunningText(),
                    args.getPaused(),
                    args.getBase(),
                    args.getShownMs(),
                    args.getCountDown()
            );

            // Saved before the permission check, so the state survives a refused or pending
            // request and d can display it later.
            FocusNotice.saveState(activity, state);

            // Разрешение запрашиваем не больше одного раза.
            if (!hasNotificationPermission()) {
                if (!permissionRequested && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    permissionRequested = true;
                    g_2.h(
                            activity,
                            new String[]{android.Manifest.permission.POST_NOTIFICATIONS},
                            permissionRequestCode
                    );
                }
            } else {
                FocusNotice.showNotice(activity, state);
            }

            invoke.c();
        } catch (Exception e) {
            // Falls back to a fixed text when the exception has no message.
            invoke.b(
                    e.getMessage() == null
                        ? "уведомление не показалось"
                        : e.getMessage()
            );
        }
    }

    @Command
    public final void hide(Invoke invoke) throws JSONException {
        // The state is cleared first so d and the receiver find nothing to show; 1001 is the same
        // id the receiver's stop cancels.
        FocusNotice.saveState(activity, null);
        new D_2(activity).b.cancel(null, 1001);

        invoke.c();
    }

    // Отдаёт накопленные нажатия кнопок; если очередь пуста, держит команду открытой
    // до следующего нажатия.
    @Command
    public final void waitAction(Invoke invoke) throws JSONException {
        SharedPreferences prefs = activity.getSharedPreferences("focus_notice", Context.MODE_PRIVATE);
        // The null default tells an absent queue apart from one holding []; the key is removed
        // before parsing, so each press is returned once.
        String queued = prefs.getString("queue", null);
        JSONArray actions = null;

        if (queued != null) {
            prefs.edit().remove("queue").apply();
            JSONArray queue = new JSONArray(queued);

            // An empty array counts as nothing queued, so the command is parked.
            if (queue.length() != 0) {
                actions = new JSArray();

                for (int index = 0, length = queue.length(); index < length; index++) {
                    actions.put(queue.getJSONObject(index));
                }
            }
        }

        if (actions != null) {
            JSObject pluginResult = new JSObject();
            pluginResult.put("actions", actions);
            invoke.d(pluginResult);
        } else {
            // Only one command is held: a second waitAction replaces the first, which the receiver
            // then never completes.
            FocusNotice.pluginInvoke = invoke;
        }
    }
}
