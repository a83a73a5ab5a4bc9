/*
 * Extracts every entry of one zip archive into a folder on a new background thread. It reports
 * either completion or the first IOException to the listener on the main thread. unZipFile returns
 * at once, each call starts its own thread, and nothing stops a running one. An entry whose path
 * resolves outside the output folder aborts the run with an IOException, and files already written
 * stay in place.
 */
package com.galverel.ccdownload.utils;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * 在后台线程把离线包解压到指定目录，结果在主线程回调
 */
public class UnZiper {

    public interface UnZipListener {
        void onError(IOException e);

        void onUnZipFinish();
    }

    private final UnZipListener listener;
    private final File zipFile;
    private final String outDir;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public UnZiper(UnZipListener listener, File zipFile, String outDir) {
        this.listener = listener;
        this.zipFile = zipFile;
        this.outDir = outDir;
    }

    public void unZipFile() {
        new Thread(() -> {
            try {
                unzip();
                handler.post(listener::onUnZipFinish);
            } catch (IOException e) {
                handler.post(() -> listener.onError(e));
            }
        }, "unzip-" + zipFile.getName()).start();
    }

    private void unzip() throws IOException {
        File dir = new File(outDir);
        // The trailing separator stops a sibling folder such as "out2" from passing the prefix
        // test meant for "out".
        String root = dir.getCanonicalPath() + File.separator;
        byte[] buffer = new byte[8192];
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(zipFile))) {
            ZipEntry entry;
            while ((entry = in.getNextEntry()) != null) {
                File out = new File(dir, entry.getName());
                // Canonical paths resolve "..", so an entry named "../x" fails here.
                if (!out.getCanonicalPath().startsWith(root)) throw new IOException("bad zip entry " + entry.getName());
                if (entry.isDirectory()) {
                    out.mkdirs();
                    continue;
                }
                // Parents are created for file entries whose directory entry comes later or is
                // absent from the archive.
                out.getParentFile().mkdirs();
                try (OutputStream os = new FileOutputStream(out)) {
                    // ZipInputStream returns -1 at the end of each entry, so copy writes only the
                    // current entry. One buffer is reused for all entries.
                    copy(in, os, buffer);
                }
            }
        }
    }

    private static void copy(InputStream in, OutputStream out, byte[] buffer) throws IOException {
        int n;
        while ((n = in.read(buffer)) != -1) out.write(buffer, 0, n);
    }
}
