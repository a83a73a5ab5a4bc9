/*
 * Finds the app's own files directory on the first mounted storage volume after the primary one.
 * Both public methods repeat this lookup on every call: one reports whether such a directory
 * exists, the other returns its absolute path or null.
 */
package com.cyrevo.kaoyan.utils;

import android.content.Context;
import android.os.Environment;

import com.blankj.utilcode.util.Utils;

import java.io.File;

/** The removable (second) storage volume, when one is mounted. */
public class SdCardUtils {
    private static File second() {
        File[] dirs = Utils.getApp().getExternalFilesDirs(null);
        // Index 0 of getExternalFilesDirs is the primary volume, so the scan starts at 1. Entries
        // can be null while a volume is unavailable.
        for (int i = 1; dirs != null && i < dirs.length; i++) {
            if (dirs[i] != null && Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState(dirs[i]))) return dirs[i];
        }
        return null;
    }

    public static boolean isSecondSDcardMounted() {
        return second() != null;
    }

    public static String getSecondExterPath() {
        File f = second();
        return f == null ? null : f.getAbsolutePath();
    }
}
