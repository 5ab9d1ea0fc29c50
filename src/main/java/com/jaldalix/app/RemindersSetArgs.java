/*
 * Holds the json argument of the reminders set command; getJson throws
 * UninitializedPropertyAccessException while json is still null, which the caller's catch reports.
 */
package com.jaldalix.app;

import app.tauri.annotation.InvokeArg;

import kotlin.jvm.internal.Intrinsics;

@InvokeArg
public final class RemindersSetArgs {
    public String json;

    public final String getJson() {
        String json = this.json;
        if (json != null) {
            return json;
        }
        Intrinsics.throwUninitializedPropertyAccessException("json");
        throw null;
    }

    public final void setJson(String json) {
        this.json = json;
    }
}
