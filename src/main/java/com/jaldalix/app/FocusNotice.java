package com.jaldalix.app;

import D.D_2;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.format.DateUtils;

import app.tauri.plugin.Invoke;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Уведомление сеанса фокуса (id 1001): его состояние в настройках "focus_notice", показ и
 * ожидающая команда waitAction.
 */
public final class FocusNotice {
    /**
     * The waitAction call that is held until the next button press.
     */
    public static volatile Invoke pluginInvoke;

    public static final class State {
        public final String title;
        public final String runningText;
        public final boolean paused;
        public final long base;
        public final long shownMs;
        public final boolean countDown;

        public State(String title, String runningText, boolean paused, long base, long shownMs, boolean countDown) {
            this.title = title;
            this.runningText = runningText;
            this.paused = paused;
            this.base = base;
            this.shownMs = shownMs;
            this.countDown = countDown;
        }

        /**
         * Each set bit i of mask keeps the state's own i-th field, in the constructor's order (bit 0
         * title ... bit 5 countDown); title, runningText and countDown are always the state's.
         */
        public static State copy(State state, boolean paused, long base, long shownMs, int mask) {
            return new State(state.title, state.runningText,
                    (mask & 4) != 0 ? state.paused : paused,
                    (mask & 8) != 0 ? state.base : base,
                    (mask & 16) != 0 ? state.shownMs : shownMs,
                    state.countDown);
        }
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("focus_notice", Context.MODE_PRIVATE);
    }

    // null значит, что сеанса нет.
    public static State loadState(Context context) {
        String json = prefs(context).getString("state", null);
        if (json == null) {
            return null;
        }
        try {
            JSONObject o = new JSONObject(json);
            return new State(o.optString("title"), o.optString("runningText"), o.getBoolean("paused"),
                    o.getLong("base"), o.getLong("shownMs"), o.getBoolean("countDown"));
        } catch (JSONException e) {
            return null;
        }
    }

    // null стирает состояние; очередь нажатий остаётся.
    public static void saveState(Context context, State state) throws JSONException {
        SharedPreferences.Editor editor = prefs(context).edit();
        if (state == null) {
            editor.remove("state");
        } else {
            editor.putString("state", new JSONObject().put("title", state.title).put("runningText", state.runningText)
                    .put("paused", state.paused).put("base", state.base).put("shownMs", state.shownMs)
                    .put("countDown", state.countDown).toString());
        }
        editor.apply();
    }

    /**
     * A builder on the app's channel of that id, which is created first where channels exist.
     */
    public static Notification.Builder builder(Context context, String channelId, String channelName) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return new Notification.Builder(context);
        }
        new D_2(context).b.createNotificationChannel(new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_DEFAULT));
        return new Notification.Builder(context, channelId);
    }

    public static void showNotice(Context context, State state) {
        Notification.Builder builder = builder(context, "focus", "Фокус")
                .setSmallIcon(android.R.drawable.ic_lock_idle_alarm)
                .setContentTitle(state.title)
                .setOngoing(true)
                .setOnlyAlertOnce(true);
        if (state.paused) {
            // На паузе время стоит: показываем замороженное значение.
            builder.setContentText(DateUtils.formatElapsedTime(state.shownMs / 1000)).setShowWhen(false)
                    .addAction(action(context, "resume", "Продолжить", android.R.drawable.ic_media_play));
        } else {
            builder.setContentText(state.runningText).setWhen(state.base).setShowWhen(true)
                    .setUsesChronometer(true).setChronometerCountDown(state.countDown)
                    .addAction(action(context, "pause", "Пауза", android.R.drawable.ic_media_pause));
        }
        builder.addAction(action(context, "stop", "Стоп", android.R.drawable.ic_menu_close_clear_cancel));
        new D_2(context).b.notify(1001, builder.build());
    }

    private static Notification.Action action(Context context, String action, String label, int icon) {
        Intent intent = new Intent(context, FocusActionReceiver.class).putExtra("action", action);
        PendingIntent pending = PendingIntent.getBroadcast(context, action.hashCode(), intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        return new Notification.Action.Builder(icon, label, pending).build();
    }
}
