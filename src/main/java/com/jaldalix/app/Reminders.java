package com.jaldalix.app;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Напоминания: список в настройках "reminders" и будильники, которые показывают их уведомления.
 */
public final class Reminders {
    public static final class Item {
        public final int id;
        /**
         * The moment to remind, in epoch milliseconds.
         */
        public final long at;
        public final String title;
        public final String body;

        public Item(int id, long at, String title, String body) {
            this.id = id;
            this.at = at;
            this.title = title;
            this.body = body;
        }
    }

    // Разбирает JSON-массив напоминаний; на испорченном JSON бросает JSONException.
    public static ArrayList<Item> parseItems(String json) throws JSONException {
        JSONArray array = new JSONArray(json);
        ArrayList<Item> items = new ArrayList<>();
        for (int index = 0; index < array.length(); index++) {
            JSONObject o = array.getJSONObject(index);
            items.add(new Item(o.getInt("id"), o.getLong("at"), o.optString("title"), o.optString("body")));
        }
        return items;
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("reminders", Context.MODE_PRIVATE);
    }

    public static List<Item> loadItems(Context context) {
        try {
            return parseItems(prefs(context).getString("items", "[]"));
        } catch (JSONException e) {
            return new ArrayList<>();
        }
    }

    public static void saveItems(Context context, List<Item> items) {
        JSONArray array = new JSONArray();
        for (Item item : items) {
            array.put(new JSONObject(Map.of("id", item.id, "at", item.at, "title", item.title, "body", item.body)));
        }
        prefs(context).edit().putString("items", array.toString()).apply();
    }

    private static PendingIntent alarmIntent(Context context, Item item) {
        Intent intent = new Intent(context, ReminderReceiver.class)
                .putExtra("id", item.id).putExtra("title", item.title).putExtra("body", item.body);
        return PendingIntent.getBroadcast(context, item.id, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    public static void scheduleAlarm(Context context, Item item) {
        AlarmManager alarms = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarms.set(AlarmManager.RTC_WAKEUP, item.at, alarmIntent(context, item));
    }

    /**
     * Replaces the stored reminders: their alarms are cancelled, the ones still ahead get alarms
     * and are stored, past ones are dropped.
     */
    public static void reschedule(Context context, List<Item> items) {
        AlarmManager alarms = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        for (Item old : loadItems(context)) {
            alarms.cancel(alarmIntent(context, old));
        }
        long now = System.currentTimeMillis();
        List<Item> actual = new ArrayList<>();
        for (Item item : items) {
            if (item.at > now) {
                actual.add(item);
                scheduleAlarm(context, item);
            }
        }
        saveItems(context, actual);
    }
}
