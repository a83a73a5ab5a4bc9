// Stand-in for the BokeCC SDK (com.bokecc.sdk.mobile): downloader that writes a placeholder file of a set
// size in chunks on a background thread and reports to the listener on the main thread.
package com.bokecc.sdk.mobile.download;

import android.os.Handler;
import android.os.Looper;
import com.bokecc.sdk.mobile.exception.DreamwinException;
import com.bokecc.sdk.mobile.exception.ErrorCode;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;

public class Downloader {
    public static final int WAIT = 100, DOWNLOAD = 200, PAUSE = 300, FINISH = 400;
    public static long TOTAL_BYTES = 2L << 20;
    private static final int CHUNK = 64 << 10;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final File file;
    private final String videoId;
    private volatile int status = WAIT;
    private volatile Thread worker;
    private DownloadListener listener;
    private OnProcessDefinitionListener definitionListener;
    private int definition = 10;

    /**
     * userId, apiKey and verificationCode are ignored here, unlike the SDK, which needs them to
     * fetch the video.
     */
    public Downloader(File file, String videoId, String userId, String apiKey, String verificationCode) {
        this.file = file;
        this.videoId = videoId;
    }

    public void setDownloadListener(DownloadListener l) { listener = l; }
    public void setOnProcessDefinitionListener(OnProcessDefinitionListener l) { definitionListener = l; }
    /**
     * Only stored: write never reads it, so every definition writes the same bytes, unlike the
     * SDK, which downloads the chosen one.
     */
    public void setDownloadDefinition(int definition) { this.definition = definition; }
    public int getStatus() { return status; }

    /**
     * Two fixed entries, and onProcessException is never called, where the SDK asks its server for
     * the video's definitions.
     */
    public void getDefinitionMap() {
        HashMap<Integer, String> map = new HashMap<>();
        map.put(10, "清晰");
        map.put(20, "高清");
        handler.post(() -> { if (definitionListener != null) definitionListener.onProcessDefinition(map); });
    }

    public synchronized void start() {
        if (status == DOWNLOAD || status == FINISH || worker != null) return;
        setStatus(DOWNLOAD);
        worker = new Thread(this::write, "cc-download-" + videoId);
        worker.start();
    }

    private void write() {
        long done = file.isFile() ? file.length() : 0;
        try {
            if (file.getParentFile() != null) file.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(file, true)) {
                byte[] buf = new byte[CHUNK];
                while (status == DOWNLOAD && done < TOTAL_BYTES) {
                    int n = (int) Math.min(CHUNK, TOTAL_BYTES - done);
                    out.write(buf, 0, n);
                    done += n;
                    long current = done;
                    handler.post(() -> { if (listener != null) listener.handleProcess(current, TOTAL_BYTES, videoId); });
                    Thread.sleep(50);
                }
            }
        } catch (IOException | InterruptedException e) {
            status = PAUSE;
            DreamwinException ex = new DreamwinException(ErrorCode.NETWORK_ERROR, String.valueOf(e.getMessage()));
            handler.post(() -> { if (listener != null) listener.handleException(ex, PAUSE); });
        }
        worker = null;
        if (done >= TOTAL_BYTES && status == DOWNLOAD) setStatus(FINISH);
    }

    public void pause() {
        if (status == DOWNLOAD || status == WAIT) setStatus(PAUSE);
    }

    public void cancel() {
        status = WAIT;
        Thread t = worker;
        if (t != null) {
            try { t.join(1000); } catch (InterruptedException ignored) { }
        }
        file.delete();
        handler.post(() -> { if (listener != null) listener.handleCancel(videoId); });
    }

    private void setStatus(int s) {
        status = s;
        handler.post(() -> { if (listener != null) listener.handleStatus(videoId, s); });
    }
}
