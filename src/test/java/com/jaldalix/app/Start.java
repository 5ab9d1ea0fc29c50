package com.jaldalix.app;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The start, not a test: launches the app under Robolectric and runs the commands file named by
 * -Dcommands, one line each: "<plugin> <command> <args JSON>" or "ipc <message>".
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void run() throws Exception {
        MainActivity activity = Host.start();
        System.out.println(activity.getLocalClassName() + " resumed: " + activity.isResumed());
        System.out.println("page: " + activity.webView.getUrl());
        System.out.println("plugins: " + activity.pluginManager.plugins.keySet());
        Ipc ipc = (Ipc) shadowOf(activity.webView).getJavascriptInterface("ipc");
        int logged = 0;
        for (String line : Files.readAllLines(Paths.get(System.getProperty("commands")))) {
            String[] parts = line.trim().split(" ", 3);
            if (parts[0].isEmpty() || parts[0].startsWith("#")) {
                continue;
            }
            System.out.println("> " + line);
            if (parts[0].equals("ipc")) {
                ipc.postMessage(line.trim().substring(4));
            } else {
                activity.pluginManager.run(parts[0], parts[1], parts.length > 2 ? parts[2] : "{}", invoke -> System.out.println(
                        invoke.error != null ? "  reject: " + invoke.error : "  resolve: " + (invoke.data == null ? "" : invoke.data)));
            }
            shadowOf(Looper.getMainLooper()).idle();
            for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("JaldaLix").subList(logged, ShadowLog.getLogsForTag("JaldaLix").size())) {
                System.out.println("  log: " + item.msg);
            }
            logged = ShadowLog.getLogsForTag("JaldaLix").size();
        }
    }
}
