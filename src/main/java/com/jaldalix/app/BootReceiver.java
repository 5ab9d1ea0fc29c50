/*
 * After boot or an app update, reloads the stored reminders and keeps those still in the future.
 * It sets an alarm for each kept one and writes the kept list back through Reminders.saveItems.
 * Other broadcast actions do nothing.
 */
package com.jaldalix.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

public final class BootReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        String action = intent.getAction();

        if ("android.intent.action.BOOT_COMPLETED".equals(action) || "android.intent.action.MY_PACKAGE_REPLACED".equals(action)) {
            long now = System.currentTimeMillis();
            List<Reminders.Item> reminders = Reminders.loadItems(context);
            // Прошедшие напоминания отбрасываем, остальные ставим заново и сохраняем.
            List<Reminders.Item> actual = new ArrayList<>();

            for (Reminders.Item reminder : reminders) {
                // Must be strictly later than System.currentTimeMillis, so an item due at exactly
                // this millisecond is dropped along with the past ones.
                if (reminder.at > now) {
                    actual.add(reminder);
                }
            }

            for (Reminders.Item reminder : actual) {
                Reminders.scheduleAlarm(context, reminder);
            }

            Reminders.saveItems(context, actual);
        }
    }
}
