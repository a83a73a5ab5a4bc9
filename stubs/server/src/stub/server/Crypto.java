/*
 * Decrypts the app's encrypted fields for the routes. open gives input back unchanged when it is
 * not cipher text, orderUser answers null on any failure, and des3 fills its 24-byte key by
 * repeating the key's bytes.
 */
package stub.server;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/** The client's ciphers seen from the server: 3DES-CBC text (Des3Utils), DES-CBC order user ids (DesPKCS7Encrypter) and MD5 (Tools.encodeMD5). */
public class Crypto {
    static final String APP_KEY = "YOUR_DES3_KEY", APP_IV = "01234567";

    static String des3(int mode, String text, String key, String iv) throws Exception {
        byte[] k = new byte[24], kb = key.getBytes(StandardCharsets.UTF_8);
        for (int i = 0; i < 24; i++) k[i] = kb[i % kb.length];
        Cipher c = Cipher.getInstance("DESede/CBC/PKCS5Padding");
        c.init(mode, SecretKeyFactory.getInstance("DESede").generateSecret(new DESedeKeySpec(k)),
                new IvParameterSpec(iv.getBytes(StandardCharsets.UTF_8), 0, 8));
        if (mode == Cipher.ENCRYPT_MODE) return Base64.getEncoder().encodeToString(c.doFinal(text.getBytes(StandardCharsets.UTF_8)));
        return new String(c.doFinal(Base64.getMimeDecoder().decode(text)), StandardCharsets.UTF_8);
    }

    /**
     * A field the app hides with Des3Utils.desEncryption; plain text passes through, also one that
     * happens to decrypt (a plain phone number now and then does), as it is no cipher text of what it gives.
     */
    static String open(String s) {
        if (s == null) return null;
        try {
            String plain = des3(Cipher.DECRYPT_MODE, s, APP_KEY, APP_IV);
            return des3(Cipher.ENCRYPT_MODE, plain, APP_KEY, APP_IV).equals(s.replaceAll("\\s", "")) ? plain : s;
        } catch (Exception e) {
            return s;
        }
    }

    /** The pay pages' userid parameter: the user id as the app sends it (DesPKCS7Encrypter: DES-CBC, key and IV "kyorder7", then Base64). */
    static String orderUser(String userid) {
        try {
            Cipher c = Cipher.getInstance("DES/CBC/PKCS5Padding");
            byte[] key = "kyorder7".getBytes(StandardCharsets.UTF_8);
            c.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "DES"), new IvParameterSpec(key));
            return new String(c.doFinal(Base64.getMimeDecoder().decode(userid)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    static String md5(String s) throws Exception {
        StringBuilder b = new StringBuilder();
        for (byte x : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) b.append(String.format("%02x", x));
        return b.toString();
    }
}
