/*
 * Reads a Base64 PKCS#8 private key, then decrypts data block by block with it and joins the plain
 * parts.
 */
package com.cyrevo.kaoyan.utils;

import java.io.ByteArrayOutputStream;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.interfaces.RSAPrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA (PKCS#1 v1.5) decryption of the config centre's app key with the private key in RequestUrlConstant.
 */
public class RSAUtils2 {
    public static PrivateKey loadPrivateKey(String base64Pkcs8) throws Exception {
        return KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(Base64Utils.decode(base64Pkcs8)));
    }

    public static byte[] decryptData(byte[] data, PrivateKey key) throws Exception {
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.DECRYPT_MODE, key);
        // One block is the modulus length in bytes. A 2048-bit key gives (2048 + 7) / 8 = 256, so
        // 512 bytes of input decrypt as two blocks.
        int block = (((RSAPrivateKey) key).getModulus().bitLength() + 7) / 8;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Each doFinal resets the cipher, so the blocks are decrypted independently.
        for (int i = 0; i < data.length; i += block) out.write(cipher.doFinal(data, i, Math.min(block, data.length - i)));
        return out.toByteArray();
    }
}
