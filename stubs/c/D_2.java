// Stand-in for AndroidX Activity's OnBackPressedDispatcher: b(callback) adds a callback; a back
// press goes to the last added enabled one, else to the fallback.
package c;

import java.util.ArrayDeque;

public final class D_2 {
    private final ArrayDeque<v_2> callbacks = new ArrayDeque<>();
    private final Runnable fallback;

    public D_2(Runnable fallback) {
        this.fallback = fallback;
    }

    public void b(v_2 callback) {
        callbacks.push(callback);
    }

    public void onBackPressed() {
        for (v_2 callback : callbacks) {
            if (callback.enabled) {
                callback.a();
                return;
            }
        }
        fallback.run();
    }
}
