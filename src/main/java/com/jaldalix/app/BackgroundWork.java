/*
 * Runs one background pass. It loads the native library on first use and calls
 * BackgroundBridge.run with the app context and data directory path. The returned JSON's reminders
 * array is parsed with Reminders.parseItems and handed to Reminders.reschedule. Its sync field is
 * only logged.
 */
package com.jaldalix.app;

import android.content.Context;
import android.util.Log;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Фоновая сверка: вызывает ядро через {@link BackgroundBridge} и заново ставит
 * напоминания из его ответа.
 */
public final class BackgroundWork extends Worker {
    public BackgroundWork(Context context, WorkerParameters params) {
        super(context, params);
    }

    @Override
    public final Result doWork() {
        try {
            if (!BackgroundBridge.loaded) {
                System.loadLibrary("jaldalix_lib");
                BackgroundBridge.loaded = true;
            }

            String json = BackgroundBridge.run(
                    getApplicationContext(),
                    getApplicationContext().getDataDir().getAbsolutePath()
            );

            if (json == null) {
                // Приложение открыто или ядро недоступно — это не сбой.
                Log.i("JaldaLix", "фоновая сверка: приложение открыто или ядро недоступно");
            } else {
                JSONObject result = new JSONObject(json);

                // getJSONArray throws if reminders is absent; the catch below then logs it and
                // nothing is rescheduled.
                ArrayList<Reminders.Item> reminders = Reminders.parseItems(result.getJSONArray("reminders").toString());
                Reminders.reschedule(getApplicationContext(), reminders);

                Log.i(
                        "JaldaLix",
                        "фоновая сверка: сервер — " + result.optString("sync") + ", напоминаний поставлено " + reminders.size()
                );
            }
        } catch (Throwable e) {
            // Любая ошибка только пишется в лог.
            Log.w("JaldaLix", "фоновая сверка не удалась: " + e);
        }

        // Every path, including a caught error, ends here with success, so a failed pass is never
        // reported to the work system as a failure.
        return Result.success();
    }

    public static final class Companion {}
}
