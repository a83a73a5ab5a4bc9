/*
 * Downloads one file on its own thread and resumes from the bytes already on disk by sending an
 * HTTP Range request. start launches a worker that first joins the previous worker. pause and
 * cancel only set flags, which the copy loop checks before each read. Every status change and
 * progress value is posted to the listener on the main thread. A worker that is no longer the one
 * held in the worker field stops without reporting, so only the newest worker reports.
 */
package com.galverel.ccdownload.download;

import android.os.Handler;
import android.os.Looper;

import com.bokecc.sdk.mobile.live.Exception.DWLiveException;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 断点续传下载 CC 直播回放离线包；状态 100 等待、200 下载中、300 暂停、400 完成，回调在主线程
 */
public class Downloader {
    public static final int WAIT = 100, DOWNLOAD = 200, PAUSE = 300, FINISH = 400;

    private final DownloadListener listener;
    private final File file;
    private final String downloadUrl, title;
    /**
     * Bound to the main looper, so every listener callback runs on the UI thread whichever thread
     * posts it.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private volatile int status = WAIT;
    private volatile boolean cancelled;
    private volatile Thread worker;

    public Downloader(DownloadListener listener, File file, String downloadUrl, String title) {
        this.listener = listener;
        this.file = file;
        this.downloadUrl = downloadUrl;
        this.title = title;
    }

    public int getStatus() {
        return status;
    }

    /**
     * synchronized stops two quick start calls from both seeing PAUSE and launching two workers. A
     * running or finished download is left alone.
     */
    public synchronized void start() {
        if (status == DOWNLOAD || status == FINISH) return;
        cancelled = false;
        setStatus(DOWNLOAD);
        // The old worker is captured before worker is reassigned. The new thread joins it first,
        // so the old worker finishes its last write before the new one measures the file length.
        final Thread previous = worker;
        worker = new Thread(() -> {
            if (previous != null) {
                try {
                    previous.join();
                } catch (InterruptedException e) {
                    return;
                }
            }
            download();
        }, "cc-replay-" + title);
        worker.start();
    }

    public void pause() {
        if (status == DOWNLOAD || status == WAIT) setStatus(PAUSE);
    }

    public void cancel() {
        cancelled = true;
        status = WAIT;
        file.delete();
        handler.post(() -> listener.handleCancel(title));
    }

    private void download() {
        HttpURLConnection connection = null;
        try {
            File dir = file.getParentFile();
            if (dir != null) dir.mkdirs();
            long done = file.isFile() ? file.length() : 0;
            connection = (HttpURLConnection) new URL(downloadUrl).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(20000);
            // Example: with 1,000 bytes on disk the header is "bytes=1000-".
            if (done > 0) connection.setRequestProperty("Range", "bytes=" + done + "-");
            int code = connection.getResponseCode();
            // A 200 means the whole file is coming, so done resets to 0 and setLength(0) below
            // truncates the old bytes. Any code other than 200 or 206 goes to the pause path.
            if (code == HttpURLConnection.HTTP_OK) done = 0;
            else if (code != HttpURLConnection.HTTP_PARTIAL) throw new IOException("HTTP " + code);
            // The content length covers only this response, so the bytes already held are added
            // back. With 1,000 bytes on disk and a 4,000-byte partial answer, total is 5,000.
            final long total = done + connection.getContentLengthLong();
            try (InputStream in = connection.getInputStream(); RandomAccessFile out = new RandomAccessFile(file, "rw")) {
                out.setLength(done);
                out.seek(done);
                byte[] buffer = new byte[8192];
                int n;
                // Flags are checked before every read, so a pause or cancel takes effect once the
                // current read returns. Each chunk posts one progress callback, using a final copy
                // of the running count.
                while (status == DOWNLOAD && !cancelled && worker == Thread.currentThread() && (n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    done += n;
                    final long received = done;
                    handler.post(() -> listener.handleProcess(received, total, title));
                }
            }
            // FINISH is set only when end of stream is reached while this worker is still current,
            // not paused and not cancelled. A paused loop keeps the partial file for the next
            // start.
            if (status == DOWNLOAD && !cancelled && worker == Thread.currentThread()) setStatus(FINISH);
        } catch (IOException e) {
            // A failure after a cancel, or after a newer start, is dropped. Otherwise the download
            // becomes PAUSE and the listener gets the error.
            if (cancelled || worker != Thread.currentThread()) return;
            setStatus(PAUSE);
            handler.post(() -> listener.handleException(new DWLiveException(String.valueOf(e.getMessage())), PAUSE));
        } finally {
            if (connection != null) connection.disconnect();
        }
    }

    private void setStatus(int s) {
        status = s;
        handler.post(() -> listener.handleStatus(title, s));
    }
}
