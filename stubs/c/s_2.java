// Stand-in for AndroidX Activity's edge-to-edge helper on API 29: the system adds no contrast
// scrim of its own to the bars.
package c;

import android.view.Window;

public class s_2 extends r_2 {
    @Override
    protected void setBarColors(Window window, F_2 navigationStyle, boolean navigationDark) {
        super.setBarColors(window, navigationStyle, navigationDark);
        window.setStatusBarContrastEnforced(false);
        window.setNavigationBarContrastEnforced(false);
    }
}
