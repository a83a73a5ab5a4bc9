/*
 * Uses the MIME decoder, which skips line breaks and other characters outside the alphabet.
 */
package com.cyrevo.kaoyan.utils;

import java.util.Base64;

/**
 * Base64 of the config centre answer.
 */
public class Base64Utils {
    public static byte[] decode(String base64) {
        return Base64.getMimeDecoder().decode(base64);
    }
}
