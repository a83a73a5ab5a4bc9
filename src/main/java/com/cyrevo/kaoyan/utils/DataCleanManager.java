/*
 * Measures a directory by summing file lengths recursively, and empties the external cache
 * directory when external storage is mounted.
 */
package com.cyrevo.kaoyan.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;

public class DataCleanManager {
    public static void cleanExternalCache(Context context) {
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            deleteContents(context.getExternalCacheDir());
        }
    }

    public static String getCacheSize(File dir) throws Exception {
        return formatSize(size(dir));
    }

    private static long size(File f) {
        // A null or missing file counts as zero bytes.
        if (f == null || !f.exists()) return 0;
        if (f.isFile()) return f.length();
        long total = 0;
        File[] files = f.listFiles();
        if (files != null) for (File c : files) total += size(c);
        return total;
    }

    /**
     * Removes everything inside dir but keeps dir itself. Children go before their folder, so each
     * folder is empty when it is deleted.
     */
    private static void deleteContents(File dir) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) return;
        for (File f : files) {
            if (f.isDirectory()) deleteContents(f);
            f.delete();
        }
    }

    public static String formatSize(double size) {
        String[] units = {"B", "KB", "MB", "GB", "TB"};
        int i = 0;
        // Divides by 1024 until the value is below 1024 or the unit reaches TB. For example, 1536
        // gives 1.50KB and 500 gives 500B; plain bytes never show decimals.
        while (size >= 1024 && i < units.length - 1) {
            size /= 1024;
            i++;
        }
        if (i == 0) return (long) size + "B";
        return new BigDecimal(size).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + units[i];
    }
}
