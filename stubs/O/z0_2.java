// Stand-in for AndroidX Core's WindowInsetsControllerCompat on API 26-29: the system UI flags of y0_2.
package O;

import android.view.Window;

public final class z0_2 extends y0_2 {
    public z0_2(Window window, B.b_2 keyboard) {
        super(window, keyboard);
    }
}
