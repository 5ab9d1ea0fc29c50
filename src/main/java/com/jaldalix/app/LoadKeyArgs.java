/*
 * Holds the keyId argument of the delete and load commands; getKeyId throws
 * UninitializedPropertyAccessException while keyId is still null.
 */
package com.jaldalix.app;

import app.tauri.annotation.InvokeArg;

import kotlin.jvm.internal.Intrinsics;

@InvokeArg
public final class LoadKeyArgs {
    public String keyId;

    public final String getKeyId() {
        String keyId = this.keyId;
        if (keyId != null) {
            return keyId;
        }
        Intrinsics.throwUninitializedPropertyAccessException("keyId");
        throw null;
    }

    public final void setKeyId(String keyId) {
        this.keyId = keyId;
    }
}
