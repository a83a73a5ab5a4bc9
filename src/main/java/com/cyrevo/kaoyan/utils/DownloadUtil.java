/*
 * Derives an unzip folder from an archive path, and deletes files or folder trees depth first.
 */
package com.cyrevo.kaoyan.utils;

import java.io.File;

public class DownloadUtil {
    /** foo/bar.ccr -> foo/bar: the folder an archive is unzipped into. */
    public static String getUnzipDir(File file) {
        String path = file.getAbsolutePath();
        int dot = path.lastIndexOf('.');
        // A dot counts only after the last slash: /a.b/c has none, so it gives /a.b/c_unzip.
        return dot > path.lastIndexOf('/') ? path.substring(0, dot) : path + "_unzip";
    }

    public static void delete(File file) {
        if (file == null || !file.exists()) return;
        File[] children = file.listFiles();
        if (children != null) for (File c : children) delete(c);
        file.delete();
    }
}
