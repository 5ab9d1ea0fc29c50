// Stand-in for AndroidX Core's NotificationManagerCompat: b is the platform NotificationManager.
package D;

import android.app.NotificationManager;
import android.content.Context;

public final class D_2 {
    public final NotificationManager b;

    public D_2(Context context) {
        this.b = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }
}
