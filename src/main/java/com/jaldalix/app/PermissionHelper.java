/*
 * Checks each permission through g_2.a and returns false at the first result other than
 * PERMISSION_GRANTED; an empty array returns true.
 */
package com.jaldalix.app;

import D.g_2;

import android.content.Context;
import android.content.pm.PackageManager;

public final class PermissionHelper {

    // Возвращает `true`, если *все* переданные разрешения уже выданы.
    public static boolean hasPermissions(Context context, String[] permissions) {
        for (String permission : permissions) {
            if (g_2.a(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
