// Stand-in for AndroidX Activity's edge-to-edge helper on API 29: the system adds no contrast
// scrim of its own to the bars.
package c;

import android.view.View;
import android.view.Window;

public class s_2 extends r_2 {
    @Override
    public void s(F_2 statusStyle, F_2 navigationStyle, Window window, View view, boolean statusDark, boolean navigationDark) {
        super.s(statusStyle, navigationStyle, window, view, statusDark, navigationDark);
        window.setStatusBarContrastEnforced(false);
        window.setNavigationBarContrastEnforced(false);
    }
}
