package com.jaldalix.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class RemindersTest {
    private final MainActivity activity = Host.start();
    private final ShadowAlarmManager alarms = shadowOf((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE));
    private final long future = System.currentTimeMillis() + 3_600_000;

    private static String item(int id, long at) {
        return "{\"id\":" + id + ",\"at\":" + at + ",\"title\":\"Напоминание " + id + "\",\"body\":\"Текст\"}";
    }

    private String set(String json) {
        return Host.call(activity, "reminders", "set", "{\"json\":" + org.json.JSONObject.quote(json) + "}").error;
    }

    private int backgroundLogs() {
        return ShadowLog.getLogsForTag("JaldaLix").size();
    }

    @Test
    public void setSchedulesFutureRemindersAndReplacesOldOnes() {
        set("[" + item(1, future) + "," + item(2, future + 1) + "," + item(3, 1000) + "]");
        assertEquals(2, alarms.getScheduledAlarms().size());
        assertEquals(2, Reminders.loadItems(activity).size());
        set("[" + item(4, future) + "]");
        assertEquals(1, alarms.getScheduledAlarms().size());
        assertEquals(4, Reminders.loadItems(activity).get(0).id);
        assertNotNull(set("[{"));
        assertEquals(1, alarms.getScheduledAlarms().size());
        assertEquals(1, Reminders.loadItems(activity).size());
    }

    @Test
    public void alarmShowsReminderNotice() {
        set("[" + item(7, future) + "]");
        alarms.fireAlarm(alarms.peekNextScheduledAlarm());
        shadowOf(Looper.getMainLooper()).idle();
        Notification notice = shadowOf((NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(7);
        assertEquals("Напоминание 7", notice.extras.getString(Notification.EXTRA_TITLE));
    }

    @Test
    public void bootSetsFutureRemindersAgain() throws Exception {
        Reminders.saveItems(activity, Reminders.parseItems("[" + item(1, future) + "," + item(2, 1000) + "]"));
        activity.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();
        List<ShadowAlarmManager.ScheduledAlarm> scheduled = alarms.getScheduledAlarms();
        assertEquals(1, scheduled.size());
        assertEquals(future, scheduled.get(0).getTriggerAtMs());
        assertEquals(1, Reminders.loadItems(activity).size());
    }

    @Test
    public void backgroundRunsEveryIntervalUntilCancelled() {
        int before = backgroundLogs();
        Host.call(activity, "reminders", "background", "{\"minutes\":5}");
        assertEquals(before + 1, backgroundLogs());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(15));
        assertEquals(before + 2, backgroundLogs());
        Host.call(activity, "reminders", "background", "{\"minutes\":30}");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(29));
        assertEquals(before + 2, backgroundLogs());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        assertEquals(before + 3, backgroundLogs());
        Host.call(activity, "reminders", "background", "{\"minutes\":0}");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofHours(2));
        assertEquals(before + 3, backgroundLogs());
    }

    @Test
    public void backgroundRunSetsCoreRemindersOrOnlyLogs() throws Exception {
        File answer = new File(activity.getDataDir(), "background.json");
        Host.call(activity, "reminders", "background", "{\"minutes\":15}");
        assertTrue(ShadowLog.getLogsForTag("JaldaLix").get(0).msg.contains("ядро недоступно"));
        Files.write(answer.toPath(), ("{\"sync\":\"ok\",\"reminders\":[" + item(1, future) + "," + item(2, future) + "]}").getBytes(StandardCharsets.UTF_8));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(15));
        assertEquals(2, alarms.getScheduledAlarms().size());
        assertTrue(ShadowLog.getLogsForTag("JaldaLix").get(1).msg.contains("ok, напоминаний поставлено 2"));
        Files.write(answer.toPath(), "{\"sync\":\"ok\"}".getBytes(StandardCharsets.UTF_8));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(15));
        assertTrue(ShadowLog.getLogsForTag("JaldaLix").get(2).msg.contains("не удалась"));
        assertEquals(2, alarms.getScheduledAlarms().size());
    }
}
