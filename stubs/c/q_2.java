// Stand-in for AndroidX Activity's edge-to-edge helper on API 26-27: the navigation bar's scrim
// and icons follow dark mode too.
package c;

import android.view.View;

public class q_2 extends w2.a_2 {
    @Override
    protected int navigationColor(F_2 style, boolean dark) {
        return style.scrim(dark);
    }

    @Override
    protected int lightNavigationFlag(boolean dark) {
        return dark ? 0 : View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
    }
}
