// Stand-in for the host's Plugin base: the plugins keep their activity themselves; d() is called
// when the activity resumes.
package app.tauri.plugin;

import android.app.Activity;

public abstract class Plugin {
    public Plugin(Activity activity) {}

    public void d() {}
}
