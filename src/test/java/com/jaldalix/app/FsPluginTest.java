package com.jaldalix.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import app.tauri.plugin.Invoke;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FsPluginTest {
    private final MainActivity activity = Host.start();

    /** The file that the resolved descriptor is open on. */
    private Path open(String uri) throws Exception {
        Invoke invoke = Host.call(activity, "fs", "getFileDescriptor", "{\"uri\":\"" + uri + "\",\"mode\":\"r\"}");
        return Files.readSymbolicLink(Paths.get("/proc/self/fd/" + invoke.data.getInt("fd")));
    }

    @Test
    public void storedAssetFdReadsTheAsset() throws Exception {
        assertEquals("stored asset\n", new String(Files.readAllBytes(open("asset://localhost/stored.bin")), StandardCharsets.UTF_8));
    }

    @Test
    public void compressedAssetIsCopiedToCache() throws Exception {
        File copy = new File(activity.getCacheDir(), "_assets/packed.txt");
        assertEquals(copy.getCanonicalPath(), open("asset://localhost/packed.txt").toString());
        assertTrue(new String(Files.readAllBytes(copy.toPath()), StandardCharsets.UTF_8).startsWith("focus focus"));
    }

    @Test
    public void fileUriGoesThroughContentResolver() throws Exception {
        File file = new File(activity.getFilesDir(), "note.txt");
        Files.write(file.toPath(), new byte[]{1});
        assertEquals(file.getCanonicalPath(), open(Paths.get(file.getPath()).toUri().toString()).toString());
    }

    @Test
    public void missingAssetFails() {
        assertNotNull(Host.call(activity, "fs", "getFileDescriptor", "{\"uri\":\"asset://localhost/none.txt\",\"mode\":\"r\"}").error);
    }
}
