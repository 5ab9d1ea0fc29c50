/*
 * Two commands read their arguments from the Invoke and pass them, with the activity as Context,
 * to Reminders or Background, then call invoke.c. Any Exception, such as a missing json argument,
 * sends its message, or a fixed fallback text when the message is null, to invoke.b instead.
 */
package com.jaldalix.app;

import android.app.Activity;

import app.tauri.annotation.Command;
import app.tauri.annotation.TauriPlugin;
import app.tauri.plugin.Invoke;
import app.tauri.plugin.Plugin;

@TauriPlugin
public final class RemindersPlugin extends Plugin {

    public final Activity activity;

    public RemindersPlugin(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    /*
        Ставит напоминания из JSON, присланного JS.
        При ошибке отклоняет вызов с сообщением.
    */
    @Command
    public final void set(Invoke invoke) {
        try {
            RemindersSetArgs remindersSetArgs = invoke.d.j(RemindersSetArgs.class, invoke.c);
            // parseItems runs first, so if it throws, reschedule is never reached.
            Reminders.reschedule(this.activity, Reminders.parseItems(remindersSetArgs.getJson()));
            invoke.c();
        } catch (Exception e) {
            String message = e.getMessage();
            if (message == null) {
                message = "напоминания не поставились";
            }
            invoke.b(message);
        }
    }

    /*
        Настраивает фоновую сверку с интервалом в минутах.
    */
    @Command
    public final void background(Invoke invoke) {
        try {
            BackgroundArgs backgroundArgs = invoke.d.j(BackgroundArgs.class, invoke.c);
            Background.schedule(this.activity, backgroundArgs.getMinutes());
            invoke.c();
        } catch (Exception e) {
            String message = e.getMessage();
            if (message == null) {
                message = "фоновая сверка не настроилась";
            }
            invoke.b(message);
        }
    }
}
