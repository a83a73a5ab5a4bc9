/*
 * Schedules and tracks lesson downloads of three kinds: plain HTTP transfers that resume with a
 * Range header, transfers through the bokecc Downloader SDK, and transfers through the Polyv SDK.
 * Each download is a row in the Downloads.Execute table. The execute methods read that row, wrap
 * it in a Task, TaskCC or TaskPy runnable and hand it to the shared ThreadPool, or mark the row
 * status 2 when the pool is full. Running tasks write status and byte counts back to the same row.
 * On completion they move the row to the success table, post EBRefreshDownload and message the
 * handler, which starts the next pending lesson.
 */
package com.cyrevo.kaoyan.manager;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;

import com.bokecc.sdk.mobile.download.DownloadListener;
import com.bokecc.sdk.mobile.download.Downloader;
import com.bokecc.sdk.mobile.download.OnProcessDefinitionListener;
import com.bokecc.sdk.mobile.exception.DreamwinException;
import com.easefun.polyv.businesssdk.vodplayer.PolyvBitRate;
import com.easefun.polyvsdk.PolyvDownloader;
import com.easefun.polyvsdk.PolyvDownloaderErrorReason;
import com.easefun.polyvsdk.PolyvDownloaderManager;
import com.easefun.polyvsdk.PolyvSDKUtil;
import com.easefun.polyvsdk.download.listener.IPolyvDownloaderProgressListener2;
import com.easefun.polyvsdk.vo.PolyvVideoVO;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cyrevo.commonlibrary.util.MToast;
import com.cyrevo.kaoyan.async.ClassListTask;
import com.cyrevo.kaoyan.constants.Constant;
import com.cyrevo.kaoyan.net.NetField;
import com.cyrevo.kaoyan.net.RequestString;
import com.cyrevo.kaoyan.spf.UserSPF;
import com.cyrevo.kaoyan.utils.LJPLog;
import com.cyrevo.kaoyan.utils.Tools;
import com.cyrevo.kaoyan.utils.Util;
import com.cyrevo.network_mvp.childmvp.model.BaseBean;
import com.cyrevo.network_mvp.childmvp.model.CourseDetailBean;
import com.cyrevo.network_mvp.childmvp.model.Downloads;
import com.cyrevo.network_mvp.childmvp.model.Lesson;
import com.cyrevo.player.ParamsInitBean;
import com.cyrevo.player.ccsdk.util.ParamsUtil;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.lang.reflect.Type;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;

/**
 * One instance owns the thread pool, content resolver, lesson manager and handler. The task
 * classes are inner classes, so they write rows and release pool workers through this instance.
 */
public class DownloadManager {
    public static final String TAG = "DownloadManager";
    /**
     * Sentinel id for a task built from a URL before its row id is assigned; the execute(long...)
     * overloads and executepolyv throw IllegalArgumentException when given it.
     */
    private static final int INVALID_ID = -1;
    /**
     * Bytes read per call in Task.download; together with MAX_UPDATE_TIME it sets how often
     * progress reaches the table.
     */
    private static final int BUFFER_SIZE = 1024;
    /**
     * Number of buffer reads between progress writes. The counter must exceed 500, so a write
     * follows every 501 reads, which is at most 501 × 1024 = 513,024 bytes.
     */
    private static final int MAX_UPDATE_TIME = 500;
    /**
     * Shared by all three task kinds: the execute methods submit to it, and the cancel and remove
     * methods scan its worker threads by index.
     */
    public final ThreadPool mThreadPool;
    private final ContentResolver mResolver;
    private static DownloadManager downloadManager = null;
    /**
     * When true, a single task's status-1 notice no longer makes the handler start the next
     * pending lesson; set through setPauseAll.
     */
    private boolean isALLPause = false;
    /**
     * Projection for Execute table queries; the COLUMN_*_INDEX constants below are positions in
     * this array and must stay in the same order.
     */
    private static final String[] COLUMNS = new String[]{
            "download_url",
            "filename",
            "total_size",
            "downloaded_size",
            "uid",
            "vid"
    };

    private static final int COLUMN_DOWNLOAD_URL_INDEX = 0;
    private static final int COLUMN_FILENAME_INDEX = 1;
    private static final int COLUMN_TOTAL_SIZE_INDEX = 2;
    private static final int COLUMN_DOWNLOADED_SIZE_INDEX = 3;
    private static final int COLUMN_UID_INDEX = 4;
    private static final int COLUMN_VID_INDEX = 5;
    /**
     * Source of the running-download count, course ownership checks and the next pending lesson.
     */
    private LessonManager lessonManager;
    private SharedPreferences mSharedPreferences;

    /**
     * The pool size is read from UserSPF.getDownloadCount(), and maxThreadCount is not used. The
     * context is kept for toasts, network checks and task construction.
     */
    public DownloadManager(Context ct, int maxThreadCount) {
        mResolver = ct.getContentResolver();
        mThreadPool = new ThreadPool(UserSPF.getInstance().getDownloadCount());
        lessonManager = new LessonManager(ct);
        mSharedPreferences = ct.getSharedPreferences("wendustudy", Context.MODE_PRIVATE);
        context = ct;
    }

    Context context;

    /**
     * Creates the instance lazily on the first call. Later calls return it and ignore ct, so the
     * first context passed is the one every task and toast uses.
     */
    public static DownloadManager getInstance(Context ct) {
        if (downloadManager == null) {
            downloadManager = new DownloadManager(ct, UserSPF.getInstance().getDownloadCount());
        }
        return downloadManager;
    }

    /**
     * Plain HTTP download that resumes from downloadedSize. execute(long) fills its fields from
     * the table row; execute(Lesson) fills them from the lesson URL.
     */
    private class Task implements Runnable {
        public long id;
        public String filename;
        public long totalSize;
        public long downloadedSize;
        public String downloadUrl;
        /**
         * Volatile because cancel() is called from other threads while run() loops on the flag.
         */
        private volatile boolean cancel;
        public Context cont;

        public Task(long id, Context ct) {
            this.id = id;
            cont = ct;
        }

        public Task(String downloadUrl, Context ct) {
            id = INVALID_ID;
            this.downloadUrl = downloadUrl;
            cont = ct;
        }

        public void cancel() {
            cancel = true;
        }

        /**
         * Derives a filename, connects, marks the row status 3, checks free space, then streams
         * the body. Any failure, including a reply other than 200 or 206 from connect, writes
         * status 0, drops the task from the pool through cancel(id) and shows a toast.
         */
        @Override
        public void run() {
            HttpURLConnection conn = null;
            try {
                if (TextUtils.isEmpty(filename)) {
                    // With no stored filename, the last URL path segment is used; for example, a
                    // URL ending in /docs/unit1.pdf saves to DOWNLOAD_PATH/unit1.pdf.
                    filename = Constant.DOWNLOAD_PATH + File.separator + downloadUrl.substring(downloadUrl.lastIndexOf('/') + 1);
                }
                conn = (HttpURLConnection) new URL(downloadUrl).openConnection();
                connect(conn);
                update(3);
                notifyDownloadStatusChanged(id, 3);
                // totalSize here is either the stored size (206 reply) or the Content-Length just
                // read (200 reply).
                if (totalSize >= Constant.getExternalStorageFreeSpace()) {
                    throw new Exception("Insufficient free space to save file");
                }
                download(conn.getInputStream());
            } catch (final Exception e) {
                update(0);
                // cancel(id) flags this task and removes its worker, which releases the pool slot.
                downloadManager.cancel(id);
                notifyDownloadStatusChanged(id, 0);
                Log.e(TAG, "Can not download -- " + downloadUrl, e);
                MToast.makeTextShort((Activity)cont,"无此课件").show();
            } finally {
                if (conn != null) {
                    conn.disconnect();
                }
            }
        }

        /**
         * Sets the request headers, asks for only the remaining bytes when resuming, and
         * reconciles the byte counters with the reply code.
         */
        private void connect(HttpURLConnection conn) throws Exception {
            conn.setInstanceFollowRedirects(true);
            conn.setConnectTimeout(5000);
            conn.addRequestProperty("Accept", "*/*");
            conn.addRequestProperty("User-Agent", "EastStudy");
            conn.addRequestProperty("Connection", "keep-alive");
            if (downloadedSize != 0) {
                // Resume request: with 1,048,576 bytes already saved, the header is
                // bytes=1048576-, which asks for the rest of the file.
                conn.addRequestProperty("Range", "bytes=" + downloadedSize + "-");
            }
            conn.connect();
            int respCode = conn.getResponseCode();
            switch (respCode) {
                // 206 means the server honoured the Range, so the stored downloadedSize and
                // totalSize stay valid.
                case HttpURLConnection.HTTP_PARTIAL:
                    break;
                case HttpURLConnection.HTTP_OK:
                    // A full 200 body starts from byte 0, so the saved offset is discarded and the
                    // size is taken from Content-Length.
                    downloadedSize = 0;
                    totalSize = conn.getContentLength();
                    break;
                // Any other code throws; run() catches it and records status 0.
                default:
                    throw new ConnectException("Can not connect " + downloadUrl);
            }
        }

        /**
         * Writes the body into the file at the resume offset, writes progress periodically, and
         * then records how the transfer ended.
         */
        private void download(final InputStream is) throws Exception {
            BufferedInputStream inputStream = null;
            RandomAccessFile vFile = null;
            try {
                inputStream = new BufferedInputStream(is);
                vFile = new RandomAccessFile(filename, "rw");
                // Seeking to downloadedSize makes a resumed body continue from where the last run
                // stopped; after a 200 reply the offset is 0.
                vFile.seek(downloadedSize);
                byte[] buffer = new byte[BUFFER_SIZE];
                int length;
                int count = 0;
                // The cancel flag and pool shutdown are checked before each read, so a pause takes
                // effect within one 1024-byte read.
                while (!isCancelled() && !isShutdown() && (length = inputStream.read(buffer)) != -1) {
                    vFile.write(buffer, 0, length);
                    downloadedSize += length;
                    ++count;
                    if (count > MAX_UPDATE_TIME) {
                        updatePregress();
                        count = 0;
                    }
                }
                // An early stop and a finished transfer are told apart by comparing the bytes
                // written with totalSize and by the two stop flags.
                if (downloadedSize < totalSize || isCancelled() || isShutdown()) {
                    // A user cancel records status 1 and returns; the finally block still closes
                    // the file and the stream.
                    if (isCancelled()) {
                        update(1);
                        downloadManager.cancel(id);
                        notifyDownloadStatusChanged(id, 1);
                        return;
                    }
                    // A pool shutdown records status 0 instead of 1.
                    if (isShutdown()) {
                        update(0);
                        downloadManager.cancel(id);
                        notifyDownloadStatusChanged(id, 0);
                    }
                } else {
                    // On completion the worker is dropped, the row moves to the success table with
                    // its final size, listeners refresh, and status 4 triggers the next pending
                    // lesson.
                    removeThread(id);
                    Downloads.moveExecuteToSuccess(mResolver, id, downloadedSize);
                    EventBus.getDefault().post(new EBRefreshDownload(true));
                    notifyDownloadStatusChanged(id, 4);
                }
            } finally {
                try {
                    if (vFile != null) {
                        vFile.close();
                    }
                    if (inputStream != null) {
                        inputStream.close();
                    }
                } catch (final Exception ignore) {
                }
            }
        }

        private boolean isCancelled() {
            return cancel;
        }

        /**
         * Writes the whole state of the row; plain HTTP tasks store bitrate 1.
         */
        private void update(int status) {
            final ContentValues values = new ContentValues();
            values.put("status", status);
            values.put("filename", filename);
            values.put("total_size", totalSize);
            values.put("downloaded_size", downloadedSize);
            values.put("bitrate", 1);
            mResolver.update(Downloads.Execute.CONTENT_URI, values, "_id" + "=" + id, null);
        }

        /**
         * Progress-only write used every 501 reads; the status is left as it was.
         */
        private void updatePregress() {
            final ContentValues values = new ContentValues();
            values.put("downloaded_size", downloadedSize);
            mResolver.update(Downloads.Execute.CONTENT_URI, values, "_id" + "=" + id, null);
        }
    }

    /**
     * Starts or queues a plain HTTP download from its stored row. Returns false when the
     * running-count check fails or the row is missing; otherwise returns true, including when the
     * task is only queued.
     */
    public boolean execute(final long id) {
        if (id == INVALID_ID) {
            throw new IllegalArgumentException();
        }

        boolean isSuccess = true;

        // When getDownloadStatue returns false it has already set status 2 on the row.
        if (!getDownloadStatue(id)) {
            return false;
        }
        Cursor cursor = mResolver.query(Downloads.Execute.CONTENT_URI, COLUMNS,
                "_id" + " = " + id, null, null);
        if (cursor.moveToFirst()) {
            // The new task resumes from the stored filename, size and byte count.
            final Task task = new Task(id, context);
            task.filename = cursor.getString(COLUMN_FILENAME_INDEX);

            task.totalSize = cursor.getLong(COLUMN_TOTAL_SIZE_INDEX);
            task.downloadUrl = cursor.getString(COLUMN_DOWNLOAD_URL_INDEX);
            task.downloadedSize = cursor.getLong(COLUMN_DOWNLOADED_SIZE_INDEX);

            final ContentValues values = new ContentValues();
            // When the pool is full, the row is marked 2 and nothing is submitted; this task
            // object is discarded.
            if (mThreadPool.isOverMaxThreadCount()) {
                values.put("status", 2);
            } else {
                values.put("status", 3);
                mThreadPool.execute(task);
                isSuccess = true;
            }
            // Runs in both branches, so the row's status shows whether the task was submitted.
            mResolver.update(Downloads.Execute.CONTENT_URI, values, "_id" + " = " + task.id, null);
        } else {
            isSuccess = false;
        }
        cursor.close();
        return isSuccess;
    }

    /**
     * Dispatches by type: 0 is plain HTTP, 1 is the bokecc Downloader and 2 is Polyv. Vid and Uid
     * are not read, because the task fields come from the stored row. Any other type returns
     * false.
     */
    public boolean execute(final long id, String Vid, String Uid, int type) {
        if (id == INVALID_ID) {
            throw new IllegalArgumentException();
        }
        boolean isbool = false;
        switch (type) {
            case 0:
                isbool = execute(id);
                break;
            case 1:
                isbool = executecc(id);
                break;
            case 2:
                try {
                    // Polyv start errors are logged and return false. One example is a
                    // player-params string with fewer than three comma-separated parts in
                    // setInitBean.
                    isbool = executepolyv(id);
                } catch (Exception e) {
                    LJPLog.e("polyv_download", e.getMessage());
                }
                break;
        }
        return isbool;
    }

    /**
     * Works like the four-argument form, but first returns false when a worker already runs a task
     * of the same kind with the same id, so the same download is not started twice. isPause is not
     * read, and type 2 errors propagate instead of being logged.
     */
    public boolean execute(final long id, String Vid, String Uid, int type, boolean isPause) {

        if (id == INVALID_ID) {
            throw new IllegalArgumentException();
        }
        if (mThreadPool.getWorkThreads() != null) {
            if (mThreadPool.getWorkThreads().size() != 0) {
                for (int i = 0; i < mThreadPool.getWorkThreads().size(); i++) {
                    if (type == 0) {
                        if (mThreadPool.getWorkThreads().get(i).task instanceof Task) {
                            if (id == ((Task) mThreadPool.getWorkThreads().get(i).task).id) {
                                return false;
                            }
                        }
                    }
                    if (type == 1) {
                        if (mThreadPool.getWorkThreads().get(i).task instanceof TaskCC) {
                            if (id == ((TaskCC) mThreadPool.getWorkThreads().get(i).task).id) {
                                return false;
                            }
                        }
                    }
                    if (type == 2) {
                        if (mThreadPool.getWorkThreads().get(i).task instanceof TaskPy) {
                            if (id == ((TaskPy) mThreadPool.getWorkThreads().get(i).task).id) {
                                return false;
                            }
                        }
                    }
                }
            }
        }
        boolean isbool = false;
        switch (type) {
            case 0:
                isbool = execute(id);
                break;
            case 1:
                isbool = executecc(id);
                break;
            case 2:
                isbool = executepolyv(id);
        }
        return isbool;
    }

    /**
     * bokecc variant of execute(long): the vid column becomes downloadUrl, and the uid column
     * supplies the account used for the Downloader key.
     */
    private boolean executecc(final long id) {

        boolean isSuccess = true;
        if (!getDownloadStatue(id)) {
            return false;
        }
        Cursor cursor = mResolver.query(Downloads.Execute.CONTENT_URI, COLUMNS,
                "_id" + " = " + id, null, null);
        if (cursor.moveToFirst()) {
            final TaskCC task = new TaskCC(id, context);
            task.filename = cursor.getString(COLUMN_FILENAME_INDEX);
            task.totalSize = cursor.getLong(COLUMN_TOTAL_SIZE_INDEX);
            task.downloadUrl = cursor.getString(COLUMN_VID_INDEX);
            task.downloadedSize = cursor.getLong(COLUMN_DOWNLOADED_SIZE_INDEX);
            task._UId = cursor.getString(COLUMN_UID_INDEX);
            final ContentValues values = new ContentValues();
            if (mThreadPool.isOverMaxThreadCount()) {
                values.put("status", 2);
            } else {
                values.put("status", 3);
                mThreadPool.execute(task);
                isSuccess = true;
            }
            mResolver.update(Downloads.Execute.CONTENT_URI, values, "_id" + " = " + task.id, null);
        } else {
            isSuccess = false;
        }
        cursor.close();
        return isSuccess;
    }

    /**
     * Starts a plain HTTP download straight from a lesson's URL, without reading the Execute row
     * or checking whether the pool is full. Task.run writes filename and sizes to the row as it
     * goes, and exceptions are only logged.
     */
    public void execute(final Lesson l) {
        if (l == null) return;
        try {
            if (!getDownloadStatue(l.get_id())) {
                return;
            }
            final Task task = new Task(l.getUrl(), context);
            task.id = l.get_id();
            mThreadPool.execute(task);
        } catch (final Exception e) {
            Log.v("main", e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Runs one bokecc download. run() asks the Downloader for its definitions, picks one and
     * starts it. Progress and completion arrive through downloadListener and are written to the
     * Execute row.
     */
    private class TaskCC implements Runnable {
        public long id;
        public String filename;
        public long totalSize;
        public long downloadedSize;
        public String downloadUrl;
        private volatile boolean cancel;
        public Context cont;
        //声明文件
        private File file;

        //下载责任类
        private Downloader CCdownloader;
        private int progresss;
        private String progressText;
        private NotificationManager notificationManager;
        private Notification notification;
        private final int NOTIFY_ID = 10;
        //标志是否停止下载
        private boolean stop = true;
        int[] definitionMapKeys;
        HashMap<Integer, String> hm;
        private String videoId;
        private String title;
        /**
         * Account uid passed to the Downloader and to Util.GetKeyByUid for its key; it is empty
         * until set from the row or the lesson.
         */
        private String _UId = "";
        private final String TAG = "com.dm.manager.DownloadService";
        /**
         * Course of the lesson, set by executeCCVid; it stays 0 when executecc rebuilds the task
         * from a row.
         */
        private int courseId = 0;
        final String POPUP_DIALOG_MESSAGE = "dialogMessage";
        final String GET_DEFINITION_ERROR = "getDefinitionError";

        public TaskCC(long id, Context ct) {
            this.id = id;
            cont = ct;
        }

        /**
         * Used by executeCCVid. The Downloader is created here, so run() skips creating one; the
         * file is DOWNLOAD_PATH/<vid>.pcm.
         */
        public TaskCC(final String Vid, String Uid, Context ct) {
            id = INVALID_ID;
            downloadUrl = Vid;
            cont = ct;
            _UId = Uid;
            File file = new File(Constant.DOWNLOAD_PATH + File.separator + Vid + ".pcm");
            CCdownloader = new Downloader(file, downloadUrl, _UId, Util.GetKeyByUid(_UId), null);
        }

        /**
         * 下载进度监听接口，根据需求实现实应的方法
         */
        private DownloadListener downloadListener = new DownloadListener() {

            // Maps Downloader status codes to the row. 200 writes status 3. 300 drops the task
            // from the pool and writes status 0 only when there is no network. 400 is completion.
            // 100 changes nothing.
            @Override
            public void handleStatus(String vid, int status) {
                if (TextUtils.isEmpty(filename)) {
                    filename = Constant.DOWNLOAD_PATH + File.separator + vid + ".pcm";
                }
                switch (status) {
                    case 100:
                        break;
                    case 200:
                        update(3);
                        break;
                    case 300:
                        // cancelCC calls pause(), which already writes status 1 when the network
                        // is up, so the status 0 below applies only offline.
                        cancelCC(id);
                        if (!Tools.isNetworkConnected(context))
                            update(0);
                        break;
                    case 400://已下载
                        removeThread(id);
                        // A count below 1 means the lesson's course is not yet recorded locally,
                        // so the user course list is fetched. The two conditions together cover
                        // every courseId, so only the count decides.
                        int iscoursecc = lessonManager.getMycourseByPackageId(courseId);
                        if (iscoursecc < 1 && courseId > 0) {
                            getMyCourse(id, downloadedSize);
                        }
                        if (iscoursecc < 1 && courseId <= 0) {
                            getMyCourse(id, downloadedSize);
                        }
                        // Moves the row to the success table with the last byte count reported by
                        // handleProcess.
                        Downloads.moveExecuteToSuccess(mResolver, id, downloadedSize);
                        notifyDownloadStatusChanged(id, 4);
                        EventBus.getDefault().post(new EBRefreshDownload(true));
                        break;
                }
            }

            // Stores the SDK's byte counts on the task, derives a percentage and writes the sizes
            // to the row. For 250 of 1000 bytes, progresss is 25. With totalSize 0 and a non-zero
            // count, the double division gives Infinity, the int cast gives Integer.MAX_VALUE, and
            // the write is skipped.
            @Override
            public void handleProcess(long downloadedSize, long totalSize, String vid) {
                if (TextUtils.isEmpty(filename)) {
                    filename = Constant.DOWNLOAD_PATH + File.separator + title + ".pcm";
                }

                TaskCC.this.totalSize = totalSize;
                TaskCC.this.downloadedSize = downloadedSize;


                progresss = (int) ((double) downloadedSize / totalSize * 100);
                if (progresss <= 100) {
                    progressText = ParamsUtil.byteToM(downloadedSize).concat
                            (" M / ").concat(ParamsUtil.byteToM(totalSize).concat(" M"));
                    // If the pool was shut down, the row is set to status 0; the transfer itself
                    // is not stopped here.
                    if (isShutdown()) {
                        update(0);
                        notifyDownloadStatusChanged(id, 0);
                    }
                    if (progresss % 1 == 0) {
                        updatePregress();
                    }
                }
            }

            @Override
            public void handleException(DreamwinException exception, int flag) {
                // Only logs the SDK error code; the row status is left unchanged.
                String string = exception.getErrorCode().Value() + " : " + title;
                Log.i("Download exception", string);
            }

            @Override
            public void handleCancel(String arg0) {

            }


            // Writes both sizes, because for these downloads the SDK callbacks are where totalSize
            // comes from.
            private void updatePregress() {
                final ContentValues values = new ContentValues();
                values.put("downloaded_size", downloadedSize);
                values.put("total_size", totalSize);
                mResolver.update(Downloads.Execute.CONTENT_URI, values, "_id" + "=" + id, null);
            }

            private void update(int status) {
                final ContentValues values = new ContentValues();
                values.put("status", status);
                values.put("filename", filename);
                values.put("total_size", totalSize);
                values.put("downloaded_size", downloadedSize);
                values.put("bitrate", 1);
                mResolver.update(Downloads.Execute.CONTENT_URI, values, "_id" + "=" + id, null);
            }
        };

        /**
         * Pauses the SDK transfer so it can resume later. Status 1 is written only while the
         * network is connected, and the cancel flag is set either way.
         */
        public void pause() {
            if (Tools.isNetworkConnected(context)) {
                update(1);
                notifyDownloadStatusChanged(id, 1);
            }
            cancel = true;
            if (CCdownloader == null) {
                return;
            }
            CCdownloader.pause();
        }

        /**
         * Same as pause(), except that the Downloader is cancelled rather than paused.
         */
        public void cancel() {
            if (Tools.isNetworkConnected(context)) {
                update(1);
                notifyDownloadStatusChanged(id, 1);
            }
            cancel = true;
            if (CCdownloader == null) {
                return;
            }
            CCdownloader.cancel();
        }

        /**
         * Reports 100, a code handleStatus takes no action on, when no Downloader exists yet.
         */
        public int getDownloadStatus() {
            if (CCdownloader == null) {
                return 100;
            }
            return CCdownloader.getStatus();
        }

        /**
         * Creates the Downloader if the constructor did not, then requests its definition map. The
         * callback picks definition 20 when offered and 10 otherwise, attaches downloadListener
         * and starts the transfer.
         */
        @Override
        public void run() {
            videoId = getVideoId(downloadUrl);
            if (CCdownloader == null) {
                File file = new File(Constant.DOWNLOAD_PATH + File.separator + downloadUrl + ".pcm");
                // The file name uses the full stored id, while the Downloader gets only the part
                // before the first '-'.
                CCdownloader = new Downloader(file, videoId, _UId, Util.GetKeyByUid(_UId), null);
            }
            CCdownloader.setOnProcessDefinitionListener(new OnProcessDefinitionListener() {
                @Override
                public void onProcessDefinition(HashMap<Integer, String> hm) {
                    TaskCC.this.hm = hm;
                    if (TaskCC.this.hm != null) {
                        if (TaskCC.this.hm.containsKey(20)) {
                            CCdownloader.setDownloadDefinition(20);
                        } else {
                            CCdownloader.setDownloadDefinition(10);
                        }
                        CCdownloader.setDownloadListener(downloadListener);
                        CCdownloader.start();
                    } else {
                        CCdownloader.setDownloadListener(downloadListener);
                        CCdownloader.start();
                        // When the map is null, the callback thread is made a Looper thread;
                        // Looper.loop() does not return until that looper quits.
                        Looper.prepare();
                        Looper.loop();
                    }
                }

                @Override
                public void onProcessException(DreamwinException arg0) {
                    // On a definition error, the map is requested again and the transfer is
                    // started without choosing a definition.
                    CCdownloader.getDefinitionMap();
                    CCdownloader.setDownloadListener(downloadListener);
                    CCdownloader.start();
                    Looper.prepare();
                    Looper.loop();
                }
            });
            CCdownloader.getDefinitionMap();
        }

        /**
         * Returns the text before the first '-', so abc123-1 gives abc123. A string without '-' is
         * returned whole, and null stays null.
         */
        private String getVideoId(String vid) {
            if (vid == null)
                return null;
            if (-1 == vid.indexOf("-"))
                return vid;
            return vid.substring(0, vid.indexOf("-"));
        }

        private boolean isCancelled() {
            return cancel;
        }

        private void update(int status) {
            final ContentValues values = new ContentValues();
            values.put("status", status);
            values.put("filename", filename);
            values.put("total_size", totalSize);
            values.put("downloaded_size", downloadedSize);
            values.put("bitrate", 1);
            mResolver.update(Downloads.Execute.CONTENT_URI, values, "_id" + "=" + id, null);
        }

    }

    /**
     * Reads lesson_name from the success table for id; returns the empty string when no row
     * matches.
     */
    public String getLessonName(long id) {
        String path = "";
        Cursor cursor = mResolver.query(Downloads.Success.CONTENT_URI,
                new String[]{"lesson_name"}, "_id" + " = " + id, null, null);
        if (cursor.moveToFirst()) {
            path = cursor.getString(0);
        }
        cursor.close();
        return path;
    }

    /**
     * Starts a bokecc download from a lesson. Unlike executecc, it does not check whether the pool
     * is full and does not write status 3. Returns false when the running-count check fails or an
     * exception is thrown.
     */
    public boolean executeCCVid(final Lesson l) {
        try {
            long id = l.get_id();
            if (!getDownloadStatue(id)) {
                return false;
            }
            String vid = l.getVid();
            String uid = l.getUid();
            final TaskCC task = new TaskCC(vid, uid, context);
            task.id = id;
            task.courseId = l.getCourse_id();
            mThreadPool.execute(task);
            return true;
        } catch (final Exception e) {
            Log.v("main", e.getMessage());
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Splits the stored player params on commas into config, AES key and IV, in that order; fewer
     * than three parts throws ArrayIndexOutOfBoundsException.
     */
    private ParamsInitBean setInitBean(String userId) {
        ParamsInitBean bean = new ParamsInitBean();
        String params = UserSPF.getInstance().getPlayerParams(userId);
        String[] pars = params.split(",");
        bean.setReplay_User_ID(userId);
        bean.setConfig(pars[0]);
        bean.setAeskey(pars[1]);
        bean.setIv(pars[2]);
        return bean;
    }

    /**
     * Runs one Polyv download. run() reads the video JSON to get a definition value and the file
     * size, starts the SDK downloader, and turns its progress callbacks into byte counts on the
     * Execute row.
     */
    private class TaskPy implements Runnable {
        public long id = INVALID_ID;
        public String filename;
        public long totalSize;
        public long downloadedSize;
        private final int NOTIFY_ID = 10;
        /**
         * Stays 2 unless the video JSON loads, because the constructors do not set it.
         */
        private int maxVibrate = 2;
        public String downloadUrl;

        private volatile boolean cancel;
        public Context cont;
        private File file;
        private long fileSize;
        private int courseId = 0;


        public ParamsInitBean initBean;
        /**
         * Bytes already stored when executepolyv rebuilt the task; callbacks whose scaled count is
         * below this are not written.
         */
        private long curSize = 0;
        /**
         * Set only by the two-argument executePyVid; onDownloadFail uses it with initBean to
         * resubmit after a permission error.
         */
        public Lesson lesson;
        private PolyvDownloader mPydownloader;

        public TaskPy(long id, Context ct) {
            this.id = id;
            cont = ct;
        }

        public TaskPy(long id, Context ct, long curSize) {
            this.id = id;
            cont = ct;
            this.curSize = curSize;
        }

        public TaskPy(String downloadUrl, int maxVibrate, Context ct) {
            id = INVALID_ID;
            this.downloadUrl = downloadUrl;
            cont = ct;
        }


        /**
         * Stops the SDK downloader; status 1 is written only while the network is connected.
         */
        public void cancel() {
            if (Tools.isNetworkConnected(context)) {
                update(1);
                notifyDownloadStatusChanged(id, 1);
            }
            cancel = true;
            if (mPydownloader == null) {
                return;
            }
            mPydownloader.stop();
        }

        public int getDownloadStatus() {
            if (mPydownloader == null) {
                return 100;
            }
            return mPydownloader.hashCode();
        }

        @Override
        public void run() {

            PolyvVideoVO polyvVideo = null;
            try {
                String url = downloadUrl;
                // A JSON error leaves polyvVideo null, so maxVibrate stays 2 and fileSize stays 0.
                polyvVideo = PolyvSDKUtil.loadVideoJSON2Video(url);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (polyvVideo != null) {
                maxVibrate = polyvVideo.getDfNum();
                fileSize = polyvVideo.getFileSizeMatchVideoType(maxVibrate);
            }
            mPydownloader = PolyvDownloaderManager.getPolyvDownloader(downloadUrl, maxVibrate, 0);
            mPydownloader.start(context);
            // Status 3 and a zero byte count are written at start, so a resumed row shows 0 until
            // callbacks reach curSize.
            update(3);
            totalSize = fileSize;
            downloadedSize = 0;
            updatePyPregress();
            mPydownloader.setPolyvDownloadProressListener2(new IPolyvDownloaderProgressListener2() {
                @Override
                public void onDownload(long current, long total) {
                    if (!cancel) {
                        long progress = current * 100 / total;
                        totalSize = fileSize;
                        // SDK progress is scaled onto the JSON file size: fileSize 200,000,000
                        // with current 30 of total 100 gives 60,000,000 bytes.
                        downloadedSize = (long) (fileSize * ((float) current / (float) total));
                        // Only counts from curSize upward are written; with curSize 60,000,000, a
                        // callback at 50,000,000 is not written.
                        if (downloadedSize >= curSize) {
                            if (isShutdown()) {
                                update(0);
                                notifyDownloadStatusChanged(id, 0);
                            }
                            updatePyPregress();
                        }

                    }
                }

                @Override
                public void onDownloadSuccess(int bitrate) {
                    removeThread(id);
                    int iscourse = lessonManager.getMycourseByPackageId(courseId);
                    if (iscourse < 1 && courseId > 0) {
                        getMyCourse(id, downloadedSize);
                    }
                    Downloads.moveExecuteToSuccess(mResolver, id, downloadedSize);
                    notifyDownloadStatusChanged(id, 4);
                    EventBus.getDefault().post(new EBRefreshDownload(true));
                }

                @Override
                public void onDownloadFail(PolyvDownloaderErrorReason errorReason) {
                    cancelPy(id);
                    update(0);
                    notifyDownloadStatusChanged(id, 0);
                    if (errorReason
                            .getType() == PolyvDownloaderErrorReason.ErrorType.M3U8_NOT_DATA || errorReason
                            .getType() == PolyvDownloaderErrorReason.ErrorType.ZIP_DOWNLOAD_ERROR) {
                        Toast.makeText(context, "亲,您目前网络不稳定,请调试网络后,重新进行下载", Toast.LENGTH_SHORT).show();
                    } else if (errorReason
                            .getType() == PolyvDownloaderErrorReason.ErrorType.NOT_PERMISSION) {
                        executePyVid(lesson, initBean);
                    }
                }
            });
        }

        private void updatePyPregress() {
            final ContentValues values = new ContentValues();
            values.put("downloaded_size", downloadedSize);
            values.put("total_size", totalSize);
            mResolver.update(Downloads.Execute.CONTENT_URI, values, "_id" + "=" + id, null);
        }

        private boolean isCancelled() {
            return cancel;
        }

        /**
         * Unlike the other task kinds, bitrate stores maxVibrate.
         */
        private void update(int status) {
            final ContentValues values = new ContentValues();
            values.put("status", status);
            values.put("filename", filename);
            values.put("total_size", totalSize);
            values.put("downloaded_size", downloadedSize);
            values.put("bitrate", maxVibrate);
            mResolver.update(Downloads.Execute.CONTENT_URI, values, "_id" + "=" + id, null);
        }

    }

    /**
     * Starts a Polyv download from a lesson without reading its row or checking whether the pool
     * is full; lesson and initBean stay null on this task.
     */
    public void executePyVid(final Lesson l) {
        try {
            long id = l.get_id();
            if (!getDownloadStatue(id)) {
                return;
            }
            String vid = l.getVid();
            String uid = l.getUid();
            int type = 2;
            final TaskPy task = new TaskPy(vid, type, context);
            task.id = id;
            task.courseId = l.getCourse_id();
            mThreadPool.execute(task);
        } catch (final Exception e) {
            Log.v("main", e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Same as executePyVid(Lesson), but keeps the lesson and initBean on the task so
     * onDownloadFail can resubmit it.
     */
    public void executePyVid(final Lesson l, ParamsInitBean initBean) {
        try {
            long id = l.get_id();
            if (!getDownloadStatue(id)) {
                return;
            }
            String vid = l.getVid();
            String uid = l.getUid();
            int type = PolyvBitRate.ziDong.getNum();
            final TaskPy task = new TaskPy(vid, type, context);
            task.id = id;
            task.lesson = l;
            task.initBean = initBean;
            task.courseId = l.getCourse_id();
            mThreadPool.execute(task);
        } catch (final Exception e) {
            Log.v("main", e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Polyv variant of execute(long). The task resumes with curSize and downloadedSize from the
     * row, uses the vid column as the video id, and builds initBean from the uid column's player
     * params.
     */
    public boolean executepolyv(final long id) {
        if (id == INVALID_ID) {
            throw new IllegalArgumentException();
        }
        boolean isSuccess = true;

        if (!getDownloadStatue(id)) {
            return false;
        }

        Cursor cursor = mResolver.query(Downloads.Execute.CONTENT_URI, COLUMNS,
                "_id" + " = " + id, null, null);
        if (cursor.moveToFirst()) {
            final TaskPy task = new TaskPy(id, context, cursor.getLong(COLUMN_DOWNLOADED_SIZE_INDEX));
            task.filename = cursor.getString(COLUMN_FILENAME_INDEX);
            task.totalSize = cursor.getLong(COLUMN_TOTAL_SIZE_INDEX);
            task.downloadUrl = cursor.getString(COLUMN_VID_INDEX);
            task.downloadedSize = cursor.getLong(COLUMN_DOWNLOADED_SIZE_INDEX);
            task.initBean = setInitBean(cursor.getString(COLUMN_UID_INDEX));

            final ContentValues values = new ContentValues();
            if (mThreadPool.isOverMaxThreadCount()) {
                values.put("status", 2);
            } else {
                values.put("status", 3);
                mThreadPool.execute(task);
                isSuccess = true;
            }
            mResolver.update(Downloads.Execute.CONTENT_URI, values, "_id" + " = " + task.id, null);
        } else {
            isSuccess = false;
        }
        cursor.close();
        return isSuccess;
    }

    /**
     * Shuts the pool down after msecDelay and marks each runnable in the list it returns as status
     * 1.
     */
    public void shutdown(int msecDelay) {
        updateStatusPaused(mThreadPool.shutdown(msecDelay));
    }

    /**
     * Type 0 is plain HTTP, 1 is Downloader, and any other value is Polyv. When the id is not
     * executing, queued tasks of that branch's type are searched. The first match is dropped and
     * marked status 1.
     */
    public void remove(final long downloadId, int type) {
        switch (type) {
            case 0:
                // A running Task is only flagged here, and its download loop then writes status 1.
                // The queued search below runs only when no running task matched.
                if (!cancel(downloadId)) {
                    Object[] tasks = mThreadPool.getTasks();
                    final int length = tasks.length;
                    for (int i = 0; i < length; i++) {
                        if (!(tasks[i] instanceof Task)) continue;
                        Task task = (Task) tasks[i];
                        if (task.id == downloadId) {
                            mThreadPool.remove(task);
                            final ContentValues values = new ContentValues();
                            values.put("status", 1);
                            mResolver.update(Downloads.Execute.CONTENT_URI, values, "_id" + " = " + downloadId, null);
                            break;
                        }
                    }
                }
                break;
            case 1:
                if (!cancelCC(downloadId)) {
                    Object[] tasks = mThreadPool.getTasks();
                    final int length = tasks.length;
                    for (int i = 0; i < length; i++) {
                        if (!(tasks[i] instanceof TaskCC)) continue;
                        TaskCC task = (TaskCC) tasks[i];
                        if (task.id == downloadId) {
                            mThreadPool.remove(task);
                            final ContentValues values = new ContentValues();
                            values.put("status", 1);
                            mResolver.update(Downloads.Execute.CONTENT_URI, values, "_id" + " = " + downloadId, null);
                            break;
                        }
                    }
                }
                break;
            default:
                if (!cancelPy(downloadId)) {
                    Object[] tasks = mThreadPool.getTasks();
                    final int length = tasks.length;
                    for (int i = 0; i < length; i++) {
                        if (!(tasks[i] instanceof TaskPy)) continue;
                        TaskPy task = (TaskPy) tasks[i];
                        if (task.id == downloadId) {
                            mThreadPool.remove(task);
                            final ContentValues values = new ContentValues();
                            values.put("status", 1);
                            mResolver.update(Downloads.Execute.CONTENT_URI, values, "_id" + " = " + downloadId, null);
                            break;
                        }
                    }
                }
                break;
        }

    }

    /**
     * Pauses the first running TaskCC with this id, searching from the last worker index down,
     * then removes its worker. Returns whether one was found; queued tasks are not searched.
     */
    public boolean deleteCC(final long downloadId) {
        boolean isSuccess = false;
        final int size = mThreadPool.getThreadCount();
        for (int i = size - 1; i >= 0; --i) {
            Runnable ri = mThreadPool.getExecutingTask(i);
            if (ri instanceof TaskCC) {
                TaskCC task = (TaskCC) ri;
                if (task != null && task.id == downloadId) {
                    isSuccess = true;
                    task.pause();
                    mThreadPool.removeWorkThread(i);
                    break;
                }
            }
        }
        return isSuccess;
    }

    /**
     * Same search as deleteCC, but removes the worker before pausing; handleStatus code 300 also
     * calls it to release the pool slot.
     */
    public boolean cancelCC(final long downloadId) {

        boolean isSuccess = false;

        final int size = mThreadPool.getThreadCount();
        for (int i = size - 1; i >= 0; --i) {
            Runnable ri = mThreadPool.getExecutingTask(i);
            if (ri instanceof TaskCC) {
                TaskCC task = (TaskCC) ri;
                if (task != null && task.id == downloadId) {
                    isSuccess = true;
                    mThreadPool.removeWorkThread(i);
                    task.pause();
                    break;
                }
            }
        }
        return isSuccess;
    }

    /**
     * Finds a running TaskPy by id, removes its worker and cancels its SDK downloader;
     * onDownloadFail calls it as well.
     */
    public boolean cancelPy(final long downloadId) {

        boolean isSuccess = false;

        final int size = mThreadPool.getThreadCount();
        for (int i = size - 1; i >= 0; --i) {
            Runnable ri = mThreadPool.getExecutingTask(i);
            if (ri instanceof TaskPy) {
                TaskPy task = (TaskPy) ri;
                if (task != null && task.id == downloadId) {
                    isSuccess = true;
                    mThreadPool.removeWorkThread(i);
                    task.cancel();

                    break;
                }
            }
        }
        return isSuccess;
    }

    /**
     * Cancels running tasks from the last index down. removeAll and updateStatusPausedCC run on
     * every pass, and updateStatusPausedCC clears the list, so each pass writes only the task just
     * added. exitUpdateStatusPaused then sets every Execute row to status 1, queued ones included.
     */
    public void cancelAllCC() {
        final List<Runnable> list = new ArrayList();
        TaskCC task;
        for (int i = mThreadPool.getThreadCount() - 1; i >= 0; --i) {
            task = (TaskCC) mThreadPool.getExecutingTask(i);
            if (task != null) {
                list.add(task);
                task.cancel();
            }
            mThreadPool.removeAll(list);
            updateStatusPausedCC(list);
        }
        exitUpdateStatusPaused();
    }

    /**
     * Flags the first running Task with this id and removes its worker, returning whether one was
     * found; queued tasks are left for remove().
     */
    public boolean cancel(final long downloadId) {
        final int size = mThreadPool.getThreadCount();
        boolean isSuccess = false;
        for (int i = size - 1; i >= 0; --i) {
            // Only Task entries are matched, so a TaskCC or TaskPy in the pool is skipped here.
            Runnable ri = mThreadPool.getExecutingTask(i);
            Task task = ri instanceof Task ? (Task) ri : null;
            if (task != null && task.id == downloadId) {
                isSuccess = true;
                task.cancel();
                mThreadPool.removeWorkThread(i);
                break;
            }
        }
        if (downloadId < 0) {
            int a = -1;
        } else if (downloadId == 0) {
            int a = 0;
        } else {
            int a = 1;
        }
        return isSuccess;
    }

    /**
     * Admission check used before starts. When LessonManager reports more running downloads than
     * the configured limit, the row is set to status 2 and false is returned. The test is strictly
     * greater: with a limit of 3, a count of 4 blocks and a count of 3 passes.
     */
    public boolean getDownloadStatue(long id) {
        if (lessonManager.getRunDownload() > UserSPF.getInstance().getDownloadCount()) {
            final ContentValues values = new ContentValues();
            values.put("status", 2);
            mResolver.update(Downloads.Execute.CONTENT_URI, values, "_id" + " = " + id, null);
            return false;
        }
        return true;
    }

    /**
     * Plain HTTP counterpart of cancelAllCC, with the same per-pass write and the final status 1
     * on all rows.
     */
    public void cancelAll() {
        final List<Runnable> list = new ArrayList();
        for (int i = mThreadPool.getThreadCount() - 1; i >= 0; --i) {
            Task task = (Task) mThreadPool.getExecutingTask(i);
            if (task != null) {
                list.add(task);
                task.cancel();
            }
            mThreadPool.removeAll(list);
            updateStatusPaused(list);
        }
        exitUpdateStatusPaused();
    }

    /**
     * Tasks poll this in their loops and progress callbacks so they record status 0 after a pool
     * shutdown.
     */
    public boolean isShutdown() {
        return mThreadPool.isShutdown();
    }

    public boolean isTaskRunning() {
        return mThreadPool.isTaskRunning();
    }

    /**
     * Sets status 1 on every listed task in one update and empties the list. Ids 5 and 9 give the
     * selection _id IN(5,9): each id is followed by a comma, and the last comma is replaced by the
     * closing parenthesis. An empty list writes nothing.
     */
    public void updateStatusPaused(final List<Runnable> list) {
        final int size = list.size();
        if (size > 0) {
            final ContentValues values = new ContentValues();
            values.put("status", 1);

            StringBuilder sb = new StringBuilder();
            sb.append("_id").append(" IN(");
            for (int j = 0; j < size; j++) {
                sb.append(((Task) list.get(j)).id).append(',');
            }
            list.clear();
            sb.replace(sb.length() - 1, sb.length(), ")");
            mResolver.update(Downloads.Execute.CONTENT_URI, values, sb.toString(), null);
        }
    }

    /**
     * TaskCC version of updateStatusPaused, with the same selection building and list clearing.
     */
    public void updateStatusPausedCC(final List<Runnable> list) {
        final int size = list.size();
        if (size > 0) {
            final ContentValues values = new ContentValues();
            values.put("status", 1);

            StringBuilder sb = new StringBuilder();
            sb.append("_id").append(" IN(");
            for (int j = 0; j < size; j++) {
                sb.append(((TaskCC) list.get(j)).id).append(',');
            }
            list.clear();
            sb.replace(sb.length() - 1, sb.length(), ")");
            mResolver.update(Downloads.Execute.CONTENT_URI, values, sb.toString(), null);
        }
    }

    /**
     * Has no selection, so every row in the Execute table gets status 1.
     */
    public void exitUpdateStatusPaused() {
        final ContentValues values = new ContentValues();
        values.put("status", 1);
        mResolver.update(Downloads.Execute.CONTENT_URI, values, null, null);
    }

    private OnDownloadStatusListener mOnDownloadStatusListener;

    public void setOnDownloadStatusListener(OnDownloadStatusListener listener) {
        mOnDownloadStatusListener = listener;
    }

    /**
     * Receives state changes delivered by handler message 0.
     */
    public interface OnDownloadStatusListener {
        void onStateChanged(long id, int status);
    }

    /**
     * Created with the no-argument constructor, so it runs on the Looper of the thread that builds
     * the DownloadManager. Task threads post to it, so the next download is started on that
     * thread.
     */
    private final Handler mHandler = new Handler() {

        @Override
        public void handleMessage(final Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                // Message 0 passes the id from obj and the status from arg1 to the listener.
                case 0: {
                    if (mOnDownloadStatusListener != null) {
                        mOnDownloadStatusListener.onStateChanged((Long) msg.obj, msg.arg1);
                    }
                    break;
                }
                case 1: {
                    // Message 1 starts the next pending lesson through the four-argument execute,
                    // which picks the task kind from the lesson's type.
                    Lesson l = lessonManager.findPendingLesson();
                    if (l != null) {
                        execute(l.get_id(), l.getVid(), l.getUid(), l.getType());
                    }
                }
                default:
                    break;
            }
        }
    };

    /**
     * Only completion (status 4) and a single pause (status 1, unless setPauseAll(true)) post
     * message 1, which starts the next pending lesson; statuses 0 and 3 post nothing.
     */
    private void notifyDownloadStatusChanged(long id, int status) {
        if (status == 4) {
            mHandler.sendMessage(mHandler.obtainMessage(1, status, 0, id));
        }
        if (status == 1 && !isALLPause) {
            mHandler.sendMessage(mHandler.obtainMessage(1, status, 0, id));
        }
    }

    /**
     * Requests up to 100 of the user's courses (page 1). A successful, non-empty reply feeds
     * ClassListTask, moves the row to the success table and signals status 4. Failures go to
     * mErrorListener, and nothing is sent without a network.
     */
    public void getMyCourse(final long id, final long downloadedSize) {
        network(new RequestString(0,
                "https://api.study-portal.example/Learning/UserCourses", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Gson gson = new Gson();
                String res = response.toString();
                Type type = new TypeToken<BaseBean<List<CourseDetailBean>>>() {
                }.getType();
                BaseBean<List<CourseDetailBean>> resp = gson
                        .fromJson(res, type);
                if (NetField.netSuccess(resp)) {
                    List<CourseDetailBean> result = resp.getResult();
                    if (result.size() != 0) {
                        new ClassListTask(Tools.isNetworkConnected(context), context, result);
                        Downloads.moveExecuteToSuccess(mResolver, id, downloadedSize);
                        notifyDownloadStatusChanged(id, 4);
                        EventBus.getDefault().post(new EBRefreshDownload(true));
                    }
                }
            }
        }, mErrorListener){
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("userId", UserSPF.getInstance().getUserId() + "");
                params.put("pageIndex", 1 + "");
                params.put("pageSize", 100 + "");
                return super.getParams(params);
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                return getDefaultHeaders();
            }
        });
    }

    /**
     * Releases the pool worker of the first running task of any kind with this id, searching from
     * the last index; the task itself is not flagged.
     */
    private void removeThread(long downloadId) {
        final int size = mThreadPool.getThreadCount();
        for (int i = size - 1; i >= 0; --i) {
            Runnable ri = mThreadPool.getExecutingTask(i);
            if (ri instanceof TaskPy) {
                TaskPy task = (TaskPy) ri;
                if (task != null && task.id == downloadId) {
                    mThreadPool.removeWorkThread(i);
                    break;
                }
            } else if (ri instanceof TaskCC) {
                TaskCC task = (TaskCC) ri;
                if (task != null && task.id == downloadId) {
                    mThreadPool.removeWorkThread(i);
                    break;
                }
            } else if (ri instanceof Task) {
                Task task = (Task) ri;
                if (task != null && task.id == downloadId) {
                    mThreadPool.removeWorkThread(i);
                    break;
                }
            }
        }
    }

    public void updateStatus(final int status, int id) {
        final ContentValues values = new ContentValues();
        values.put("status", status);
        mResolver.update(Downloads.Execute.CONTENT_URI, values, "_id" + "=" + id, null);
    }

    /**
     * Reads the id from column 0 of the cursor's current row, so the caller's query must put _id
     * first.
     */
    public void updateStatus(final int status, Cursor cursor) {
        long id = cursor.getLong(0);
        final ContentValues values = new ContentValues();
        values.put("status", status);
        mResolver.update(Downloads.Execute.CONTENT_URI, values, "_id" + "=" + id, null);
    }

    /**
     * Authentication headers for the course request, read from UserSPF.
     */
    protected Map<String, String> getDefaultHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put("UserId", UserSPF.getInstance().getUserId() + "");
        headers.put("AccessToken", UserSPF.getInstance().getAccessToken());
        return headers;
    }

    /**
     * Prepares a Looper on the calling thread so the toast can be shown off the main thread;
     * Looper.loop() then blocks that thread until the looper quits.
     */
    protected void showToastShort(final String Msg) {
        Looper.prepare();
        Toast.makeText(context, Msg, Toast.LENGTH_LONG).show();
        Looper.loop();
    }

    /**
     * Submits only when connected; otherwise the request is dropped without calling either
     * listener. The queue is created on first use.
     */
    protected <T> void network(Request<T> request) {
        if (Tools.isNetworkConnected(context)) {
            if (mRequestQueue == null) {
                mRequestQueue = Volley.newRequestQueue(context);
            }
            // 配置超时时间，重连次数
            request.setRetryPolicy(new DefaultRetryPolicy(5000,
                    2, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            // With this policy a request gets one try plus two retries, and the 5000 ms timeout
            // grows by the backoff multiplier on each retry.
            mRequestQueue.add(request);
        }
    }

    protected Response.ErrorListener mErrorListener = new Response.ErrorListener() {

        @Override
        public void onErrorResponse(VolleyError error) {
            // Shows the error message only when the error's string form is not blank.
            if (!TextUtils.isEmpty(error.toString().trim())) {
                Toast.makeText(context, error.getMessage(), Toast.LENGTH_SHORT)
                        .show();
            }
        }
    };

    private RequestQueue mRequestQueue;

    /**
     * Set true around a bulk pause so each task's status-1 notice does not start another pending
     * lesson.
     */
    public void setPauseAll(boolean isall) {
        isALLPause = isall;
    }

    private View.OnClickListener onReloginListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

        }
    };
}
