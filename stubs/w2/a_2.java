// Stand-in for AndroidX Activity's edge-to-edge helper: content is laid out behind the system
// bars, the status bar is transparent, the navigation bar takes its style's scrim, and the bars'
// icons are light or dark by the detector's answer. This base is the API 23-25 way; c.p_2 to c.t_2
// are the per-API helpers.
package w2;

import android.graphics.Color;
import android.view.View;
import android.view.Window;

import c.F_2;

/**
 * Lays content out behind the system bars and sets the bars' colors and icon shades, but it
 * ignores statusStyle and always makes the status bar transparent, unlike AndroidX, which colors
 * it with that style's scrim.
 */
public class a_2 {
    public void s(F_2 statusStyle, F_2 navigationStyle, Window window, View view, boolean statusDark, boolean navigationDark) {
        setBarColors(window, navigationStyle, navigationDark);
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
        view.setSystemUiVisibility(flags | (statusDark ? 0 : View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) | lightNavigationFlag(navigationDark));
    }

    /** The status bar is transparent, the navigation bar takes the style's scrim. */
    protected void setBarColors(Window window, F_2 navigationStyle, boolean navigationDark) {
        window.setStatusBarColor(Color.TRANSPARENT);
        window.setNavigationBarColor(navigationColor(navigationStyle, navigationDark));
    }

    /** Before API 26 the navigation bar's icons are always light, so it takes the dark scrim. */
    protected int navigationColor(F_2 style, boolean dark) {
        return style.darkScrim;
    }

    protected int lightNavigationFlag(boolean dark) {
        return 0;
    }

    /** Before API 28 there is no display cutout mode to set. */
    public void b(Window window) {}
}
