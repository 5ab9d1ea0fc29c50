// Stand-in for AndroidX Core's ContextCompat.checkSelfPermission (a) and
// ActivityCompat.requestPermissions (h).
package D;

import android.app.Activity;
import android.content.Context;
import android.os.Process;

public final class g_2 {
    public static int a(Context context, String permission) {
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }

    public static void h(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }
}
