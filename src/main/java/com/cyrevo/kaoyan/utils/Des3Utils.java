/*
 * Both public methods share one cipher builder and differ only in mode and key source. Text goes
 * in as UTF-8, and ciphertext travels as Base64.
 */
package com.cyrevo.kaoyan.utils;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;
import javax.crypto.spec.IvParameterSpec;

/**
 * Triple DES (CBC, PKCS5, Base64 text). desEncryption hides account fields with the app's key; des3DecodeCBC
 * opens the config centre's param2 (key and iv from the app key). Keys shorter than 24 bytes are repeated.
 */
public class Des3Utils {
    private static final String KEY = "YOUR_DES3_KEY";
    private static final String IV = "01234567";

    private static Cipher cipher(int mode, String key, String iv) throws Exception {
        byte[] k = new byte[24], kb = key.getBytes(StandardCharsets.UTF_8);
        // Bytes are taken cyclically: a 16-byte key yields bytes 0 to 15, then 0 to 7 again.
        // Longer keys are cut at 24 bytes, and an empty key fails on the modulo.
        for (int i = 0; i < 24; i++) k[i] = kb[i % kb.length];
        Cipher c = Cipher.getInstance("DESede/CBC/PKCS5Padding");
        c.init(mode, SecretKeyFactory.getInstance("DESede").generateSecret(new DESedeKeySpec(k)),
                new IvParameterSpec(iv.getBytes(StandardCharsets.UTF_8), 0, 8));
        return c;
    }

    public static String desEncryption(String plain) {
        if (plain == null) return null;
        try {
            return Base64.getEncoder().encodeToString(cipher(Cipher.ENCRYPT_MODE, KEY, IV).doFinal(plain.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            return plain;
        }
    }

    public static String des3DecodeCBC(String data, String key, String iv) throws Exception {
        // Input passes through the MIME decoder first, so wrapped Base64 is accepted.
        return new String(cipher(Cipher.DECRYPT_MODE, key, iv).doFinal(Base64Utils.decode(data)), StandardCharsets.UTF_8);
    }
}
