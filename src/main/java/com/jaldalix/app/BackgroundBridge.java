/*
 * Holds the native run call and the loaded flag that BackgroundWork sets once the library loads.
 */
package com.jaldalix.app;

import android.content.Context;

public final class BackgroundBridge {
    public static volatile boolean loaded;

    public static final native String run(Context context, String dataDir);
}
