// Stand-in for the Polyv VOD SDK (com.easefun.polyvsdk): downloads a video by writing a placeholder file of a
// set size into the SDK download folder, in chunks on a background thread; start again resumes, delete removes it.
// A PPT downloader has no file: it reports success as soon as its listener is set.
package com.easefun.polyvsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.easefun.polyvsdk.download.listener.IPolyvDownloaderProgressListener2;
import com.easefun.polyvsdk.download.ppt.IPolyvDownloaderPptListener;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class PolyvDownloader {
    public static long TOTAL_BYTES = 2L << 20;
    private static final int CHUNK = 64 << 10;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String vid;
    private final int bitrate;
    private final boolean ppt;
    private volatile boolean running;
    private volatile Thread worker;
    private PolyvDownloadProgressListener listener;
    private IPolyvDownloaderProgressListener2 listener2;

    PolyvDownloader(String vid, int bitrate, boolean ppt) {
        this.vid = vid;
        this.bitrate = bitrate;
        this.ppt = ppt;
    }

    public static File videoFile(String vid, int bitrate) {
        File dir = PolyvSDKClient.getInstance().getDownloadDir();
        return dir == null ? null : new File(dir, vid + "_" + bitrate + ".mp4");
    }

    public void setPolyvDownloadProressListener(PolyvDownloadProgressListener l) { listener = l; }
    public void setPolyvDownloadProressListener2(IPolyvDownloaderProgressListener2 l) { listener2 = l; }

    public void setPolyvDownloadPptListener(IPolyvDownloaderPptListener l) {
        if (ppt && l != null) handler.post(() -> { l.onProgress(1, 1); l.onSuccess(); });
    }


    public void start(Context context) { start(); }

    public synchronized void start() {
        if (running || ppt) return;
        File file = videoFile(vid, bitrate);
        if (file == null) {
            fail(PolyvDownloaderErrorReason.ErrorType.DOWNLOAD_DIR_IS_NUll);
            return;
        }
        running = true;
        worker = new Thread(() -> write(file), "polyv-download-" + vid);
        worker.start();
    }

    private void write(File file) {
        long done = file.isFile() ? file.length() : 0;
        try {
            file.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(file, true)) {
                byte[] buf = new byte[CHUNK];
                while (running && done < TOTAL_BYTES) {
                    int n = (int) Math.min(CHUNK, TOTAL_BYTES - done);
                    out.write(buf, 0, n);
                    done += n;
                    long current = done;
                    handler.post(() -> {
                        if (listener != null) listener.onDownload(current, TOTAL_BYTES);
                        if (listener2 != null) listener2.onDownload(current, TOTAL_BYTES);
                    });
                    Thread.sleep(50);
                }
            }
        } catch (IOException | InterruptedException e) {
            running = false;
            worker = null;
            fail(PolyvDownloaderErrorReason.ErrorType.VIDEO_DOWNLOAD_ERROR);
            return;
        }
        boolean finished = running && done >= TOTAL_BYTES;
        running = false;
        worker = null;
        if (finished) handler.post(() -> {
            if (listener != null) listener.onDownloadSuccess();
            if (listener2 != null) listener2.onDownloadSuccess(bitrate);
        });
    }

    private void fail(PolyvDownloaderErrorReason.ErrorType type) {
        PolyvDownloaderErrorReason reason = new PolyvDownloaderErrorReason(type);
        handler.post(() -> {
            if (listener != null) listener.onDownloadFail(reason);
            if (listener2 != null) listener2.onDownloadFail(reason);
        });
    }

    public void stop() {
        running = false;
        Thread t = worker;
        if (t != null && t != Thread.currentThread()) {
            try { t.join(1000); } catch (InterruptedException ignored) { }
        }
    }

    public boolean deleteVideo() {
        stop();
        File file = videoFile(vid, bitrate);
        return file != null && file.delete();
    }
}
