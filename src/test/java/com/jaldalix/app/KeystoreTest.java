package com.jaldalix.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.tauri.plugin.Invoke;

import java.io.File;
import java.nio.file.Files;
import java.security.KeyStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class KeystoreTest {
    private final MainActivity activity = Host.start();

    private Invoke call(String command, String args) {
        return Host.call(activity, "keystore", command, args);
    }

    private String load(String keyId) throws Exception {
        return call("load", "{\"keyId\":\"" + keyId + "\"}").data.get("secret").toString();
    }

    @Test
    public void saveThenLoadGivesSecretsBack() throws Exception {
        assertNull(call("save", "{\"keyId\":\"main\",\"secret\":\"00ff10ab\"}").error);
        assertNull(call("save", "{\"keyId\":\"second_2\",\"secret\":\"7f\"}").error);
        assertEquals("00ff10ab", load("main"));
        assertEquals("7f", load("second_2"));
        // IV, the 4 encrypted bytes and the tag.
        assertEquals(12 + 4 + 16, new File(activity.getFilesDir(), "backup-keys/main.bin").length());
    }

    @Test
    public void loadOfUnknownKeyResolvesNull() throws Exception {
        Invoke invoke = call("load", "{\"keyId\":\"unknown\"}");
        assertTrue(invoke.data.has("secret"));
        assertTrue(invoke.data.isNull("secret"));
    }

    @Test
    public void deleteRemovesFileAndResolvesAgain() {
        call("save", "{\"keyId\":\"main\",\"secret\":\"0a\"}");
        assertNull(call("delete", "{\"keyId\":\"main\"}").error);
        assertFalse(new File(activity.getFilesDir(), "backup-keys/main.bin").exists());
        assertNull(call("delete", "{\"keyId\":\"main\"}").error);
    }

    @Test
    public void badInputRejects() throws Exception {
        assertEquals("неверный ключ", call("save", "{\"keyId\":\"main\",\"secret\":\"abc\"}").error);
        assertNotNull(call("save", "{\"keyId\":\"main\",\"secret\":\"zz\"}").error);
        assertEquals("неверный id ключа", call("save", "{\"keyId\":\"../x\",\"secret\":\"00\"}").error);
        assertEquals("неверный id ключа", call("load", "{\"keyId\":\"" + "k".repeat(65) + "\"}").error);
        assertNotNull(call("save", "{\"secret\":\"00\"}").error);
        assertFalse(new File(activity.getFilesDir(), "backup-keys/main.bin").exists());
        File file = new File(activity.getFilesDir(), "backup-keys/short.bin");
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), new byte[27]);
        assertEquals("файл ключа испорчен", call("load", "{\"keyId\":\"short\"}").error);
    }

    @Test
    public void fileUnderOldKeyIsReadAndSavedUnderCurrentKey() throws Exception {
        call("save", "{\"keyId\":\"main\",\"secret\":\"c0ffee\"}");
        KeyStore store = KeyStore.getInstance("AndroidKeyStore");
        store.load(null);
        store.setKeyEntry("jaldalix-backup", store.getKey("jaldalix-vault-v2", null), null, null);
        store.deleteEntry("jaldalix-vault-v2");
        assertEquals("c0ffee", load("main"));
        store.deleteEntry("jaldalix-backup");
        assertEquals("c0ffee", load("main"));
    }
}
