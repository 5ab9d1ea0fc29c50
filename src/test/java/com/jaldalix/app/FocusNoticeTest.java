package com.jaldalix.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;

import app.tauri.plugin.Invoke;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class FocusNoticeTest {
    private final ActivityController<MainActivity> controller = Host.launch();
    private final MainActivity activity = controller.get();

    private Invoke call(String command, String args) {
        return Host.call(activity, "focusnotice", command, args);
    }

    private Invoke show(long base) {
        return call("show", "{\"title\":\"Фокус\",\"runningText\":\"Работа\",\"paused\":false,\"base\":" + base + ",\"shownMs\":0,\"countDown\":false}");
    }

    private void grant() {
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
    }

    private Notification notice() {
        return shadowOf((NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(1001);
    }

    private List<String> buttons() {
        List<String> labels = new ArrayList<>();
        for (Notification.Action action : notice().actions) {
            labels.add(action.title.toString());
        }
        return labels;
    }

    private void press(int button) throws Exception {
        notice().actions[button].actionIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void showPostsNoticeWhenPermitted() {
        grant();
        assertNull(show(System.currentTimeMillis()).error);
        assertEquals("Фокус", notice().extras.getString(Notification.EXTRA_TITLE));
        assertTrue((notice().flags & Notification.FLAG_ONGOING_EVENT) != 0);
        assertEquals(List.of("Пауза", "Стоп"), buttons());
    }

    @Test
    public void showWithoutPermissionSavesStateAndAsks() {
        assertNull(show(1000).error);
        assertNull(notice());
        assertEquals(1000, FocusNotice.loadState(activity).base);
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(7301, request.requestCode);
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, request.requestedPermissions[0]);
    }

    @Test
    public void askRequestsPermissionAndResolvesAtOnce() {
        Invoke invoke = call("ask", "{}");
        assertNull(invoke.error);
        assertNotNull(shadowOf(activity).getLastRequestedPermission());
    }

    @Test
    public void hideClearsStateAndNotice() {
        grant();
        show(System.currentTimeMillis());
        call("hide", "{}");
        assertNull(FocusNotice.loadState(activity));
        assertNull(notice());
    }

    @Test
    public void buttonsPauseResumeAndStop() throws Exception {
        grant();
        show(System.currentTimeMillis() - 60_000);
        press(0);
        FocusNotice.State paused = FocusNotice.loadState(activity);
        assertTrue(paused.paused);
        assertTrue(paused.shownMs >= 60_000 && paused.shownMs < 70_000);
        assertEquals(List.of("Продолжить", "Стоп"), buttons());
        press(0);
        FocusNotice.State running = FocusNotice.loadState(activity);
        assertFalse(running.paused);
        assertTrue(Math.abs(System.currentTimeMillis() - paused.shownMs - running.base) < 10_000);
        press(1);
        assertNull(FocusNotice.loadState(activity));
        assertNull(notice());
    }

    @Test
    public void waitActionIsHeldOrGetsQueuedPressesOnce() throws Exception {
        grant();
        show(System.currentTimeMillis());
        Invoke held = call("waitAction", "{}");
        assertNull(held.data);
        press(0);
        assertEquals("pause", held.data.getJSONArray("actions").getJSONObject(0).getString("action"));
        press(0);
        press(1);
        JSONArray queued = call("waitAction", "{}").data.getJSONArray("actions");
        assertEquals(2, queued.length());
        assertEquals("stop", queued.getJSONObject(1).getString("action"));
        assertNull(call("waitAction", "{}").data);
    }

    @Test
    public void resumeShowsSavedNoticeAgain() {
        show(System.currentTimeMillis());
        assertNull(notice());
        grant();
        controller.pause().resume();
        assertNotNull(notice());
    }
}
