// Stand-in for AndroidX Activity's SystemBarStyle: the scrims for light and dark mode, and the
// function that tells dark mode from the resources.
package c;

import android.content.res.Resources;

import kotlin.jvm.functions.Function1;

public final class F_2 {
    public final int lightScrim;
    public final int darkScrim;
    public final Function1<Resources, Boolean> detectDarkMode;

    public F_2(int lightScrim, int darkScrim, Function1<Resources, Boolean> detectDarkMode) {
        this.lightScrim = lightScrim;
        this.darkScrim = darkScrim;
        this.detectDarkMode = detectDarkMode;
    }

    public int scrim(boolean dark) {
        return dark ? darkScrim : lightScrim;
    }
}
