/*
 * Secrets move through callers as hex strings but are stored as raw bytes encrypted under an AES
 * key kept in the Android Keystore. saveSecret parses the hex, encrypts it with the key from
 * getOrCreateKey and writes the file. loadSecret reads the whole file, decrypts it with decrypt
 * and returns hex via toHex. Both first map the id to a path through keyFile. When the current key
 * fails the tag check, loadSecret retries with an older alias and rewrites the file under the
 * current key.
 */
package com.jaldalix.app;

import android.content.Context;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.util.Arrays;

import javax.crypto.AEADBadTagException;
import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;

// Хранит секреты ключей бэкапа в файлах, зашифрованных AES-GCM ключом
// из Android Keystore. keyId передаётся в шифр как AAD.
//
// Формат файла: [12 байт IV][ciphertext][16 байт GCM-тэг].
public final class KeyVault {
    /**
     * The Regex whose Pattern keyFile matches every keyId against: letters, digits, '-' and '_',
     * 1 to 64 of them. The whole id must match, not just a substring.
     */
    public static final kotlin.text.Regex validator = new kotlin.text.Regex("[A-Za-z0-9_-]{1,64}");

    /**
     * Checks the id before any path is built, so an id such as "../x" or "a.b" throws
     * IllegalArgumentException, while "main-1" maps to filesDir/backup-keys/main-1.bin.
     */
    public static File keyFile(Context context, String keyId) {
        if (!validator.toPattern().matcher(keyId).matches()) {
            throw new IllegalArgumentException("неверный id ключа");
        }
        return new File(new File(context.getFilesDir(), "backup-keys"), keyId.concat(".bin"));
    }

    // null значит, что ключ ещё не сохранён для этого keyId.
    public static final String loadSecret(Context context, String keyId) throws IOException, InvalidAlgorithmParameterException, InvalidKeyException, KeyStoreException, NoSuchAlgorithmException, NoSuchProviderException, UnrecoverableKeyException, CertificateException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        File file = keyFile(context, keyId);
        if (!file.exists()) {
            return null;
        }
        FileInputStream fileInputStream = new FileInputStream(file);
        byte[] fileBytes;
        try {
            // Читаем файл целиком, включая то, что дописалось после file.length().
            long length = file.length();
            // Guards the int cast below, since a file longer than Integer.MAX_VALUE bytes cannot
            // fit in one array.
            if (length > Integer.MAX_VALUE) {
                throw new OutOfMemoryError("File " + file + " is too big (" + length + " bytes) to fit in memory.");
            }
            int size = (int) length;
            fileBytes = new byte[size];
            int remaining = size;
            int offset = 0;
            // read may return fewer bytes than asked, so the loop keeps filling from offset until
            // size bytes have arrived or read returns -1 at end of stream.
            while (remaining > 0) {
                int read = fileInputStream.read(fileBytes, offset, remaining);
                if (read < 0) {
                    break;
                }
                remaining -= read;
                offset += read;
            }
            // The file shrank while being read: if length said 60 but only 40 bytes came, the
            // array is cut down to those 40.
            if (remaining > 0) {
                fileBytes = Arrays.copyOf(fileBytes, offset);
            } else {
                // Probing a single byte avoids allocating the 8 KiB buffer when the file ends
                // exactly at size. A total that wraps negative means size plus the extra bytes
                // passed Integer.MAX_VALUE.
                int nextByte = fileInputStream.read();
                if (nextByte != -1) {
                    java.io.ByteArrayOutputStream extra = new java.io.ByteArrayOutputStream(8193);
                    extra.write(nextByte);
                    byte[] chunk = new byte[8192];
                    for (int read = fileInputStream.read(chunk); read >= 0; read = fileInputStream.read(chunk)) {
                        extra.write(chunk, 0, read);
                    }
                    int total = extra.size() + size;
                    if (total < 0) {
                        throw new OutOfMemoryError("File " + file + " is too big to fit in memory.");
                    }
                    byte[] extraBytes = extra.toByteArray();
                    fileBytes = Arrays.copyOf(fileBytes, total);
                    System.arraycopy(extraBytes, 0, fileBytes, size, extra.size());
                }
            }
        } catch (Throwable th) {
            // Closes the stream with the failure attached and then rethrows the original
            // throwable, so an error while closing does not hide it.
            try {
                throw th;
            } finally {
                kotlin.io.CloseableKt.closeFinally(fileInputStream, th);
            }
        }
        fileInputStream.close();
        // 28 bytes is the 12-byte IV plus the 16-byte tag, the smallest file decrypt can accept,
        // and it decrypts to an empty secret.
        if (fileBytes.length < 28) {
            throw new IllegalStateException("файл ключа испорчен");
        }
        byte[] secretBytes;
        try {
            // getOrCreateKey may create the current key here on first use; a file written under
            // another key, or under another keyId as AAD, fails with AEADBadTagException.
            secretBytes = decrypt(fileBytes, keyId, getOrCreateKey());
        } catch (AEADBadTagException e) {
            // Файл мог быть зашифрован прежним ключом "jaldalix-backup":
            // расшифровываем им и перезаписываем файл текущим ключом.
            KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
            keyStore.load(null);
            Key key = keyStore.getKey("jaldalix-backup", null);
            final SecretKey oldKey = key instanceof SecretKey ? (SecretKey) key : null;
            // With no old key present, the original tag failure propagates unchanged.
            if (oldKey == null) {
                throw e;
            }
            // If the old key fails too, this second AEADBadTagException propagates and the file is
            // not rewritten.
            secretBytes = decrypt(fileBytes, keyId, oldKey);
            // Rewrites the file under the current key, so the next load succeeds on the first try
            // and skips this branch.
            saveSecret(context, keyId, toHex(secretBytes));
        }
        String hex = toHex(secretBytes);
        // Zeroes the decrypted bytes once the hex string is built; a 32-byte secret yields a
        // 64-character result.
        Arrays.fill(secretBytes, 0, secretBytes.length, (byte) 0);
        return hex;
    }

    /**
     * Expects the layout saveSecret writes and at least 28 bytes, which loadSecret checks first;
     * keyId must be the one used when encrypting, because GCM verifies it as AAD.
     */
    public static byte[] decrypt(byte[] data, String keyId, SecretKey secretKey) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        // The IV is data[0..12) and the tag is 128 bits.
        cipher.init(Cipher.DECRYPT_MODE, secretKey, new GCMParameterSpec(128, data, 0, 12));
        cipher.updateAAD(keyId.getBytes(StandardCharsets.UTF_8));
        // doFinal verifies the trailing tag and returns data.length - 28 bytes, for example 32
        // from a 60-byte file; a mismatch throws AEADBadTagException.
        return cipher.doFinal(data, 12, data.length - 12);
    }

    // Шифрует секрет (hex-строку) и записывает файл через временный .part-файл.
    public static final void saveSecret(Context context, String keyId, String secret) throws IOException, InvalidAlgorithmParameterException, InvalidKeyException, KeyStoreException, NoSuchAlgorithmException, NoSuchProviderException, UnrecoverableKeyException, CertificateException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        File file = keyFile(context, keyId);
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        // With no IV given, the cipher makes a fresh one on each call,
        // and decrypt assumes it is 12 bytes.
        cipher.init(Cipher.ENCRYPT_MODE, getOrCreateKey());
        cipher.updateAAD(keyId.getBytes(StandardCharsets.UTF_8));
        // The IV is read here so it can be written ahead of the ciphertext in the blob.
        byte[] iv = cipher.getIV();
        // Each byte takes two hex characters, so an odd length is rejected; a non-hex pair makes
        // parseInt throw NumberFormatException.
        if (secret.length() % 2 != 0) {
            throw new IllegalArgumentException("неверный ключ");
        }
        byte[] secretBytes = new byte[secret.length() / 2];
        // Example: "0aff" gives two bytes, "0a" becomes 10 and "ff" becomes 255, stored as the
        // byte -1.
        for (int i = 0; i < secretBytes.length; i++) {
            int i2 = i * 2;
            String hexByte = secret.substring(i2, i2 + 2);
            kotlin.text.CharsKt.checkRadix(16);
            secretBytes[i] = (byte) Integer.parseInt(hexByte, 16);
        }
        byte[] encrypted = cipher.doFinal(secretBytes);
        // Lays out the IV, then the ciphertext with its appended tag: a 32-byte secret and a
        // 12-byte IV make a 60-byte blob.
        byte[] blob = Arrays.copyOf(iv, iv.length + encrypted.length);
        System.arraycopy(encrypted, 0, blob, iv.length, encrypted.length);
        File parentFile = file.getParentFile();
        if (parentFile != null) {
            parentFile.mkdirs();
        }
        // Writing to a .part sibling first means the .bin file is changed only by the rename, so a
        // failed write leaves any earlier file as it was.
        File partFile = new File(file.getParentFile(), file.getName() + ".part");
        FileOutputStream fileOutputStream = new FileOutputStream(partFile);
        try {
            fileOutputStream.write(blob);
        } catch (Throwable th) {
            try {
                throw th;
            } finally {
                kotlin.io.CloseableKt.closeFinally(fileOutputStream, th);
            }
        }
        fileOutputStream.close();
        // On rename failure the .part file is removed before the error is raised.
        if (!partFile.renameTo(file)) {
            partFile.delete();
            throw new IllegalStateException("файл ключа не записался");
        }
    }

    /**
     * Produces two lowercase hex digits per byte via ByteToHex, so {0x0a, (byte) 0xff} becomes
     * "0aff"; saveSecret parses this form back.
     */
    public static String toHex(byte[] bytes) throws IOException {
        StringBuilder sb = new StringBuilder();
        sb.append("");
        int i = 0;
        for (byte b : bytes) {
            i++;
            if (i > 1) {
                sb.append("");
            }
            sb.append(ByteToHex.INSTANCE.invoke(b));
        }
        sb.append("");
        return sb.toString();
    }

    // AES-ключ в Android Keystore; создаётся при первом обращении.
    public static SecretKey getOrCreateKey() throws IOException, InvalidAlgorithmParameterException, KeyStoreException, NoSuchAlgorithmException, NoSuchProviderException, UnrecoverableKeyException, CertificateException {
        KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
        keyStore.load(null);
        // Only this alias is used for writes. "jaldalix-backup" is read only as a fallback in
        // loadSecret.
        Key key = keyStore.getKey("jaldalix-vault-v2", null);
        if (key instanceof SecretKey) {
            return (SecretKey) key;
        }
        // This runs only when the alias holds no SecretKey. The key encrypts and decrypts,
        // and GCM with NoPadding must match the "AES/GCM/NoPadding" transformation used above.
        KeyGenerator keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore");
        keyGenerator.init(new KeyGenParameterSpec.Builder("jaldalix-vault-v2", KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT).setBlockModes("GCM").setEncryptionPaddings("NoPadding").setKeySize(256).build());
        // generateKey stores the key under the alias in the Keystore, so later calls return it
        // from getKey above.
        return keyGenerator.generateKey();
    }
}
