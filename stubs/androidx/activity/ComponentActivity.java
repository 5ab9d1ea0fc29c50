// Stand-in for AndroidX Activity's ComponentActivity: i() gives the back dispatcher, and back
// presses go to it; with no enabled callback the activity's own back handling runs.
package androidx.activity;

import android.app.Activity;

import c.D_2;

public class ComponentActivity extends Activity {
    private final D_2 dispatcher = new D_2(super::onBackPressed);

    public final D_2 i() {
        return dispatcher;
    }

    @Override
    public void onBackPressed() {
        dispatcher.onBackPressed();
    }
}
