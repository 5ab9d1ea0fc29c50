/*
 * Prepares the window before the base onCreate runs and repeats a window step each time focus is
 * gained. onCreate picks one object by SDK level (R, Q, P, O or older), passes it the two style
 * objects, the window, the decor view and two flags, then registers a MoveToBackCallback on the
 * object returned by i(). onWindowFocusChanged builds a controller for the decor view and window,
 * also chosen by SDK level, and calls u() and k() on it.
 */
package com.jaldalix.app;

import O.y0_2;
import O.z0_2;

import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import c.D_2;
import c.E_2;
import c.F_2;
import c.o_2;
import c.p_2;
import c.q_2;
import c.r_2;
import c.s_2;
import c.t_2;

import kotlin.jvm.functions.Function1;

public final class MainActivity extends TauriActivity {
    @Override
    public final void onCreate(Bundle bundle) {
        Function1<Resources, Boolean> detectDarkMode = E_2.h;
        F_2 statusBarStyle = new F_2(0, 0, detectDarkMode);
        F_2 navigationBarStyle = new F_2(o_2.a, o_2.b, detectDarkMode);
        View decorView = getWindow().getDecorView();
        // Both flags are computed by the same function from the same Resources.
        boolean statusBarDark = detectDarkMode.invoke(decorView.getResources());
        boolean navigationBarDark = detectDarkMode.invoke(decorView.getResources());
        w2.a_2 edgeToEdge = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R ? new t_2() : Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? new s_2() : Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? new r_2() : Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? new q_2() : new p_2();
        edgeToEdge.s(statusBarStyle, navigationBarStyle, getWindow(), decorView, statusBarDark, navigationBarDark);
        edgeToEdge.b(getWindow());
        D_2 dispatcher = i();
        // Кнопка «Назад» уводит приложение в фон.
        MoveToBackCallback callback = new MoveToBackCallback(this);
        dispatcher.b(callback);
        // The base onCreate runs only after the window setup and callback registration above.
        super.onCreate(bundle);
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (!hasFocus) {
            return;
        }
        Window window = getWindow();
        View decorView = getWindow().getDecorView();
        B.b_2 keyboardController = new B.b_2(decorView);
        y0_2 insetsController;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // getInsetsController exists only from API 30 (R), hence the version check.
            insetsController = new y0_2(window.getInsetsController(), keyboardController);
            insetsController.j = window;
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            insetsController = new z0_2(window, keyboardController);
        } else {
            insetsController = new y0_2(window, keyboardController);
        }
        insetsController.u();
        insetsController.k();
    }
}
