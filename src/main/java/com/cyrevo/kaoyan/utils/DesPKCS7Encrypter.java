/*
 * Builds one encrypting cipher per instance and streams input through it. encrypt reads until the
 * end of the input and writes the ciphertext to out.
 */
package com.cyrevo.kaoyan.utils;

import java.io.InputStream;
import java.io.OutputStream;

import javax.crypto.Cipher;
import javax.crypto.CipherOutputStream;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

/** DES-CBC with PKCS#7 padding (PKCS5 for 8-byte blocks); key and IV are both KEY. */
public class DesPKCS7Encrypter {
    public static final String KEY = "kyorder7";
    private final Cipher cipher;

    public DesPKCS7Encrypter() throws Exception {
        cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
        byte[] key = KEY.getBytes("UTF-8");
        cipher.init(Cipher.ENCRYPT_MODE, SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(key)), new IvParameterSpec(key));
    }

    public void encrypt(InputStream in, OutputStream out) throws Exception {
        CipherOutputStream cos = new CipherOutputStream(out, cipher);
        byte[] buf = new byte[1024];
        for (int n; (n = in.read(buf)) >= 0; ) cos.write(buf, 0, n);
        // Closing finishes the cipher, which writes the padded last block and resets the cipher
        // for the next call. It also closes out, but leaves in open.
        cos.close();
    }
}
