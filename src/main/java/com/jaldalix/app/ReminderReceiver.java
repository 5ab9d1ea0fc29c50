package com.jaldalix.app;

import D.D_2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Будильник напоминания сработал: показываем его уведомление (id уведомления = id напоминания).
 */
public final class ReminderReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        new D_2(context).b.notify(intent.getIntExtra("id", 0), FocusNotice.builder(context, "reminders", "Напоминания")
                .setSmallIcon(android.R.drawable.ic_popup_reminder)
                .setContentTitle(intent.getStringExtra("title"))
                .setContentText(intent.getStringExtra("body"))
                .setAutoCancel(true)
                .build());
    }
}
