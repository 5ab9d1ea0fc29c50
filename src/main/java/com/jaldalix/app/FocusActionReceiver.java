/*
 * Handles a notification button press named by the action extra. Pause freezes the shown time from
 * the saved FocusNotice.State, and resume rebuilds the base from it. Stop clears the state and
 * cancels notice 1001, while a changed state is saved and shown again. Every press with an action,
 * even one that changes nothing, is then passed to the parked FocusNotice.pluginInvoke or added to
 * the queue that waitAction drains.
 */
package com.jaldalix.app;

import D.D_2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import app.tauri.plugin.Invoke;
import app.tauri.plugin.JSArray;
import app.tauri.plugin.JSObject;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Кнопки уведомления фокуса — пауза/продолжить/стоп. Новое состояние таймера считаем здесь
 * по сохранённому, сохраняем его и показываем уведомление заново; само действие отдаём
 * ожидающей команде или кладём в очередь.
 */
public final class FocusActionReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        try {
            String action = intent.getStringExtra("action");
            if (action == null) return;

            long now = System.currentTimeMillis();
            FocusNotice.State state = FocusNotice.loadState(context);
            FocusNotice.State fresh = null;

            if ("pause".equals(action) && state != null && !state.paused) {
                long shown = 0;

                if (state.countDown) {
                    // A countdown's base is its end time: base now+90000 freezes 90000 ms left,
                    // and an end already passed gives 0.
                    long left = state.base - now;
                    shown = left >= 0 ? left : 0;
                } else {
                    long elapsed = now - state.base;
                    shown = elapsed >= 0 ? elapsed : 0;
                }

                fresh = FocusNotice.State.copy(state, true, 0, shown, 43);
            } else if ("resume".equals(action) && state != null && state.paused) {
                // Rebuilds base so the clock continues from the frozen value: 90000 ms left,
                // resumed at time t, ends at t+90000; 90000 ms elapsed, resumed at t, counts from
                // t-90000.
                long base = state.countDown ? now + state.shownMs : now - state.shownMs;
                fresh = FocusNotice.State.copy(state, false, base, 0, 51);
            }

            if ("stop".equals(action)) {
                FocusNotice.saveState(context, null);
                new D_2(context).b.cancel(null, 1001);
            } else if (fresh != null) {
                FocusNotice.saveState(context, fresh);
                FocusNotice.showNotice(context, fresh);
            }

            // Если веб ждёт действие — отдаём его сразу, иначе копим в очереди.
            Invoke invoke = FocusNotice.pluginInvoke;
            if (invoke != null) {
                // Cleared before use, so one parked command receives only this single action.
                FocusNotice.pluginInvoke = null;

                JSONArray actions = new JSArray();
                actions.put(new JSONObject().put("action", action).put("at", now));

                JSObject arg = new JSObject();
                arg.put("actions", actions);

                invoke.d(arg);
            } else {
                SharedPreferences prefs = context.getSharedPreferences("focus_notice", Context.MODE_PRIVATE);
                // The same store and key that waitAction reads and removes; a missing queue starts
                // as an empty array.
                JSONArray queue = new JSONArray(prefs.getString("queue", "[]"));

                queue.put(new JSONObject().put("action", action).put("at", now));
                prefs.edit().putString("queue", queue.toString()).apply();
            }
        } catch (Exception e) {
            throw rethrow(e);
        }
    }

    // Пробрасывает проверяемое исключение как есть, без обёртки.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
