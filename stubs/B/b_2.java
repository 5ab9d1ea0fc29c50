// Stand-in for AndroidX Core's SoftwareKeyboardControllerCompat: the view the keyboard serves.
package B;

import android.view.View;

public final class b_2 {
    public final View view;

    public b_2(View view) {
        this.view = view;
    }
}
