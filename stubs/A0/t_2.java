// Stand-in for AndroidX Work's Logger: d() gives it, g(tag, msg) writes a warning.
package A0;

import android.util.Log;

public final class t_2 {
    private static final t_2 LOGGER = new t_2();

    public static t_2 d() {
        return LOGGER;
    }

    public void g(String tag, String message) {
        Log.w(tag, message);
    }
}
