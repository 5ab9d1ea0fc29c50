package com.jaldalix.app;

import app.tauri.annotation.InvokeArg;

import kotlin.jvm.internal.Intrinsics;

@InvokeArg
public final class SaveKeyArgs {
    public String keyId;
    public String secret;

    /**
     * Throws when JS did not send keyId, as LoadKeyArgs does.
     */
    public final String getKeyId() {
        String keyId = this.keyId;
        if (keyId != null) {
            return keyId;
        }
        Intrinsics.throwUninitializedPropertyAccessException("keyId");
        throw null;
    }

    public final String getSecret() {
        String secret = this.secret;
        if (secret != null) {
            return secret;
        }
        Intrinsics.throwUninitializedPropertyAccessException("secret");
        throw null;
    }

    public final void setKeyId(String keyId) {
        this.keyId = keyId;
    }

    public final void setSecret(String secret) {
        this.secret = secret;
    }
}
