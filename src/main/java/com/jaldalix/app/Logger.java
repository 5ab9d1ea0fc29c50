package com.jaldalix.app;

import android.text.TextUtils;

public final class Logger {

    public static final class Companion {

        /*
            Собирает тег лога: "Tauri" или "Tauri/" и части пути через "/".
        */
        public static String buildTag(String... tagPath) {
            // No parts gives "Tauri", and ("Keys", "Load") gives "Tauri/Keys/Load".
            if (tagPath.length == 0) {
                return "Tauri";
            }
            return "Tauri/" + TextUtils.join("/", tagPath);
        }
    }
}
