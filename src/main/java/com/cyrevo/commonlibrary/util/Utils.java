/*
 * Encoding helpers: URL-encoding in UTF-8, and turning a Serializable object into a Base64 string
 * and back through Java object streams.
 */
package com.cyrevo.commonlibrary.util;

import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.URLEncoder;

public class Utils {
    public static String UrlEncode(String s) {
        try {
            // Any exception, including one from a null argument, returns the input itself.
            return URLEncoder.encode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    public static String saveObject(Object object) {
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream(bos);
            // Fails for objects that are not Serializable, and that or any other failure yields
            // null; close flushes buffered data before the bytes are read.
            oos.writeObject(object);
            oos.close();
            return Base64.encodeToString(bos.toByteArray(), Base64.NO_WRAP);
        } catch (Exception e) {
            return null;
        }
    }

    public static Object readObject(String text) {
        if (text == null || text.isEmpty()) return null;
        // NO_WRAP matches the encoding side. Empty, malformed or unreadable input gives null, and
        // try-with-resources closes the stream.
        try (ObjectInputStream ois = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(text, Base64.NO_WRAP)))) {
            return ois.readObject();
        } catch (Exception e) {
            return null;
        }
    }
}
