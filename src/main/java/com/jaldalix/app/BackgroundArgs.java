/*
 * Carries one minutes count as an invoke argument, with a getter and setter; it defaults to 0.
 */
package com.jaldalix.app;

import app.tauri.annotation.InvokeArg;

@InvokeArg
public final class BackgroundArgs {
    private long minutes;

    public final long getMinutes() {
        return minutes;
    }

    public final void setMinutes(long value) {
        minutes = value;
    }
}
