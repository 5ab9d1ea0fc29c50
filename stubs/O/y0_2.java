// Stand-in for AndroidX Core's WindowInsetsControllerCompat: on API 30+ it drives the platform
// insets controller (j is the window), below that the decor view's system UI flags.
// u() lets a swipe show the system bars transiently; k() hides the status and navigation bars.
package O;

import android.view.View;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowInsetsController;

public class y0_2 {
    public Window j;
    private final WindowInsetsController controller;
    private final Window window;
    public final B.b_2 keyboard;

    public y0_2(WindowInsetsController controller, B.b_2 keyboard) {
        this.controller = controller;
        this.window = null;
        this.keyboard = keyboard;
    }

    public y0_2(Window window, B.b_2 keyboard) {
        this.controller = null;
        this.window = window;
        this.keyboard = keyboard;
    }

    public void u() {
        if (controller != null) {
            controller.setSystemBarsBehavior(WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
        } else {
            setFlags(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY, View.SYSTEM_UI_FLAG_IMMERSIVE);
        }
    }

    public void k() {
        if (controller != null) {
            controller.hide(WindowInsets.Type.statusBars() | WindowInsets.Type.navigationBars());
        } else {
            setFlags(View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION, 0);
        }
    }

    private void setFlags(int set, int clear) {
        View decor = window.getDecorView();
        decor.setSystemUiVisibility((decor.getSystemUiVisibility() | set) & ~clear);
    }
}
