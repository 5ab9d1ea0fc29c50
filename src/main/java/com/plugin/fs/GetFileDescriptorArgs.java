/*
 * Carries the uri and mode strings of getFileDescriptor. FsPlugin checks the uri's asset prefix to
 * choose a path and passes mode on when opening.
 */
package com.plugin.fs;

import app.tauri.annotation.InvokeArg;

@InvokeArg
public final class GetFileDescriptorArgs {
    public String uri;
    public String mode;

    public final String getMode() {
        return mode;
    }

    public final void setMode(String mode) {
        this.mode = mode;
    }

    public final String getUri() {
        return uri;
    }

    public final void setUri(String uri) {
        this.uri = uri;
    }
}
