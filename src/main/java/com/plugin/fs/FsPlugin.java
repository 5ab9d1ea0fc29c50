package com.plugin.fs;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import app.tauri.annotation.Command;
import app.tauri.annotation.TauriPlugin;
import app.tauri.plugin.Invoke;
import app.tauri.plugin.JSObject;
import app.tauri.plugin.Plugin;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Файловый плагин: отдаёт открытый файловый дескриптор по URI ассета
 * (`asset://localhost/<путь>`) или по content://-URI.
 */
@TauriPlugin
public final class FsPlugin extends Plugin {
    public final Activity activity;

    public FsPlugin(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    /**
     * Resolves with {"fd": n}, where n is a raw descriptor the caller now owns and must close, or
     * null when none could be opened.
     */
    @SuppressLint("Recycle")
    @Command
    public final void getFileDescriptor(Invoke invoke) throws IOException {
        GetFileDescriptorArgs args = invoke.d.j(GetFileDescriptorArgs.class, invoke.c);

        Integer decidedFd = null;
        JSObject resolveObj = new JSObject();

        // Ассет лежит внутри APK: открываем его через AssetManager, а не через content resolver.
        if (args.getUri().startsWith("asset://localhost/")) {
            String assetPath = args.getUri().substring("asset://localhost/".length());

            try {
                AssetFileDescriptor assetAfd = activity.getAssets().openFd(assetPath);
                // Only the fd is sent, not a start offset or length, so an asset that lies inside
                // the package file is copied like a compressed one.
                if (assetAfd.getStartOffset() != 0) {
                    assetAfd.close();
                    throw new IOException(assetPath);
                }
                ParcelFileDescriptor pfd = assetAfd.getParcelFileDescriptor();
                // detachFd hands the descriptor over so it stays open after this method.
                resolveObj.put("fd", pfd != null ? pfd.detachFd() : null);
            } catch (IOException e) {
                // Сжатый ассет через openFd не открыть, а несжатый лежит внутри APK — копируем
                // его в кэш и отдаём дескриптор копии.
                File outFile = new File(activity.getCacheDir(), "_assets/" + assetPath);
                // The asset path may contain folders, so the copy's parent folders are created
                // first.
                File parent = outFile.getParentFile();
                if (parent != null) parent.mkdirs();

                try (InputStream in = activity.getAssets().open(assetPath, AssetManager.ACCESS_BUFFER);
                     FileOutputStream out = new FileOutputStream(outFile, false)) {
                    byte[] buffer = new byte[1024];
                    int read;

                    // read returns -1 at end of stream, which ends the loop.
                    while ((read = in.read(buffer)) > 0) {
                        out.write(buffer, 0, read);
                    }
                }

                // Here the mode string goes through parseMode, so it must be a form that parseMode
                // accepts, such as "r" or "rw".
                ParcelFileDescriptor pfd = ParcelFileDescriptor.open(
                        outFile,
                        ParcelFileDescriptor.parseMode(args.getMode())
                );
                resolveObj.put("fd", pfd.detachFd());
                // Resolves here and returns so that the final resolve below does not run a second
                // time.
                invoke.d(resolveObj);
                return;
            }
        } else {
            // The resolver may return null. The fd then stays null and is sent as null.
            AssetFileDescriptor afd = activity.getContentResolver()
                    .openAssetFileDescriptor(
                            Uri.parse(args.getUri()),
                            args.getMode()
                    );

            if (afd != null) {
                ParcelFileDescriptor pfd = afd.getParcelFileDescriptor();
                decidedFd = pfd != null ? pfd.detachFd() : null;
            }

            resolveObj.put("fd", decidedFd);
        }

        invoke.d(resolveObj);
    }
}
