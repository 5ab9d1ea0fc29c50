package com.jaldalix.app;

// Вызовы в ядро приложения, библиотеку jaldalix_lib.
public final class Rust {
    static {
        System.loadLibrary("jaldalix_lib");
    }

    public static native void ipc(int viewId, String url, String message);
}
