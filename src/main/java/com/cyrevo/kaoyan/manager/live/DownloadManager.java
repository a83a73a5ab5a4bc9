/*
 * Tracks lesson downloads as rows in a content-provider "execute" table and runs each one as a
 * Runnable on a shared ThreadPool. There are three kinds of task. Task fetches a file over
 * HttpURLConnection and resumes with a Range header; TaskCC drives a Downloader and unzips the
 * result; TaskPy drives a Polyv downloader by video id. Each task reports through the integer
 * status column: 2 when a start is refused for capacity, 3 when running, 1 when paused or
 * cancelled, and 0 on error or shutdown. Finished rows move to the success table. A finish, or a
 * pause unless pause-all is set, posts a Handler message that starts the next pending lesson from
 * LessonManager, so queued lessons run one after another.
 */
package com.cyrevo.kaoyan.manager.live;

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

import com.bokecc.sdk.mobile.live.Exception.DWLiveException;
import com.easefun.polyvsdk.PolyvDownloadProgressListener;
import com.easefun.polyvsdk.PolyvDownloader;
import com.easefun.polyvsdk.PolyvDownloaderErrorReason;
import com.easefun.polyvsdk.PolyvDownloaderManager;
import com.easefun.polyvsdk.PolyvSDKUtil;
import com.easefun.polyvsdk.vo.PolyvVideoVO;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumentation;
import com.cyrevo.kaoyan.manager.EBRefreshDownload;
import com.cyrevo.kaoyan.manager.LessonManager;
import com.cyrevo.kaoyan.manager.ThreadPool;
import com.cyrevo.kaoyan.net.NetField;
import com.cyrevo.kaoyan.spf.UserSPF;
import com.cyrevo.network_mvp.childmvp.model.BaseBean;
import com.cyrevo.network_mvp.childmvp.model.Downloads;
import com.cyrevo.network_mvp.childmvp.model.EastStudy;
import com.cyrevo.network_mvp.childmvp.model.Lesson;
import com.cyrevo.player.ccsdk.util.ParamsUtil;
import com.galverel.base.LJLog;
import com.galverel.ccdownload.download.DownloadListener;
import com.galverel.ccdownload.download.Downloader;
import com.galverel.ccdownload.utils.DownloadConfig;
import com.galverel.ccdownload.utils.DownloadUtil;
import com.galverel.ccdownload.utils.UnZiper;
import com.galverel.dialog.TwoBtnDialog;
import com.galverel.net.RequestString;
import com.galverel.utils.Tools;
import com.galverel.utils.Utils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.IOException;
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
 * One instance is meant to be shared through getInstance. Task's failure and cancel paths call
 * back through the static downloadManager field, so that field must already be set before a Task
 * runs.
 */
public class DownloadManager {

    private static final String TAG = "DownloadManager";
    /**
     * The order of these names must match the COLUMN_*_INDEX constants below, because every query
     * reads the cursor by those positions. For example, index 5 reads "vid", which executepolyv
     * uses as the Polyv video id instead of download_url.
     */
    private static final String[] COLUMNS = new String[]{"download_url", "filename",
            "total_size", "downloaded_size", "uid", "vid"};

    private static final int INVALID_ID = -1;

    private static final int BUFFER_SIZE = 1024;

    /**
     * This counts buffer reads, not milliseconds. Task.download persists downloaded_size after
     * more than 500 reads, so at most 501 × 1024 = 513,024 bytes go by between progress writes.
     */
    private static final int MAX_UPDATE_TIME = 500;

    private static final int COLUMN_DOWNLOAD_URL_INDEX = 0;
    private static final int COLUMN_FILENAME_INDEX = 1;
    private static final int COLUMN_TOTAL_SIZE_INDEX = 2;
    private static final int COLUMN_DOWNLOADED_SIZE_INDEX = 3;
    private static final int COLUMN_UID_INDEX = 4;
    private static final int COLUMN_VID_INDEX = 5;
    private SharedPreferences mSharedPreferences;
    /**
     * Created lazily by getInstance and read directly by Task when it fails or is cancelled.
     */
    private static DownloadManager downloadManager = null;

    private final ContentResolver mResolver;
    private OnDownloadStatusListener mOnDownloadStatusListener;
    private RequestQueue mRequestQueue;
    private LessonManager lessonManager;
    public final ThreadPool mThreadPool;
    Context context;

    /**
     * Built with the no-argument Handler constructor, so it is bound to the Looper of the thread
     * that constructs the manager. Messages posted from worker threads are handled there.
     */
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Message 0 forwards the id (boxed in obj) and the status (in arg1) to the
                // registered listener, if there is one.
                case 0:
                    if (mOnDownloadStatusListener != null) {
                        mOnDownloadStatusListener.onStateChanged((Long) msg.obj, msg.arg1);
                    }
                    break;
                // Posted by notifyDownloadStatusChanged after a finish or a pause. The lesson's
                // type selects the task kind, so each finished download hands its slot to the next
                // pending lesson.
                case 1:
                    // start the next pending lesson
                    Lesson lesson = lessonManager.findPendingLesson();
                    if (lesson != null) {
                        execute(lesson.get_id(), lesson.getVid(), lesson.getUid(), lesson.getType());
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Shared by the Volley requests built here. It logs the error and shows its message through
     * showToastShort, because Volley delivers errors off the calling code's path.
     */
    protected Response.ErrorListener mErrorListener = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            LJLog.e("" + error);
            LJLog.e("volley", error.getMessage() + error.getCause());
            // No toast is shown when the error's text is blank.
            if (!TextUtils.isEmpty(error.toString().trim())) {
                showToastShort(error.getMessage());
            }
        }
    };

    private View.OnClickListener onReloginListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            NBSActionInstrumentation.onClickEventEnter(v, this);
            NBSActionInstrumentation.onClickEventExit();
        }
    };

    /**
     * Keeps the context for toasts, dialogs and connectivity checks. Task's error path casts it to
     * Activity, so that path needs an Activity context.
     */
    public DownloadManager(Context context, int maxThreadCount) {
        mResolver = context.getContentResolver();
        mThreadPool = ThreadPool.getInstance(maxThreadCount);
        lessonManager = new LessonManager(context);
        mSharedPreferences = context.getSharedPreferences("eaststudy", Context.MODE_PRIVATE);
        this.context = context;

    }

    /**
     * Only the first call builds the instance. Later calls return it and ignore their context and
     * maxThreadCount.
     */
    public static DownloadManager getInstance(Context context, int maxThreadCount) {
        if (downloadManager == null) {
            downloadManager = new DownloadManager(context, maxThreadCount);
        }
        return downloadManager;
    }

    /**
     * Writes only the status column of one execute row. The id is concatenated straight into the
     * where clause.
     */
    public void updateStatus(int status, int id) {
        ContentValues values = new ContentValues();
        values.put("status", status);
        mResolver.update(Downloads.Execute.CONTENT_URI, values, "_id=" + id, null);
    }

    /**
     * Column 0 is taken as the row id, so the cursor must be positioned on a row whose first
     * projected column is _id.
     */
    public void updateStatus(int status, Cursor cursor) {
        long _id = cursor.getLong(0);

        ContentValues values = new ContentValues();
        values.put("status", status);
        mResolver.update(Downloads.Execute.CONTENT_URI, values, "_id=" + _id, null);
    }

    private boolean isALLPause = false;

    /**
     * When true, notifyDownloadStatusChanged stops a pause (status 1) from starting the next
     * pending lesson. Finishes (status 4) still start it.
     */
    public void setPauseAll(boolean pauseAll) {
        isALLPause = pauseAll;

    }

    /**
     * Starts a direct-file download for a row. It returns false when getDownloadStatue refuses,
     * and that check has already set the row to 2. It returns true whenever the row exists, even
     * if the task was only marked waiting. INVALID_ID throws.
     */
    public boolean execute(long id) {
        if (id == INVALID_ID) {
            throw new IllegalArgumentException();
        }
        if (!getDownloadStatue(id)) {
            return false;
        }

        boolean hasValues = false;
        Cursor cursor = mResolver.query(Downloads.Execute.CONTENT_URI, COLUMNS, "_id = " + id, null, null);
        // Only the first matching row is used. If there is no row, nothing is written and false is
        // returned.
        if (cursor.moveToFirst()) {
            hasValues = true;
            Task task = new Task(id,context);
            task.filename = cursor.getString(COLUMN_FILENAME_INDEX);
            task.totalSize = cursor.getLong(COLUMN_TOTAL_SIZE_INDEX);
            task.downloadUrl = cursor.getString(COLUMN_DOWNLOAD_URL_INDEX);
            task.downloadedSize = cursor.getLong(COLUMN_DOWNLOADED_SIZE_INDEX);

            ContentValues values = new ContentValues();
            // If the pool is full, the row is marked 2 and nothing is submitted. Otherwise it is
            // marked 3 and the task goes to the pool.
            if (mThreadPool.isOverMaxThreadCount()) {

                values.put("status", 2);
            } else {

                values.put("status", 3);
                mThreadPool.execute(task);
            }
            mResolver.update(Downloads.Execute.CONTENT_URI, values, "_id = " + task.id, null);
        }

        cursor.close();
        return hasValues;
    }

    /**
     * Starts the download with the task matching the type: 0 direct file, 1 CC, 2 Polyv.
     */
    public boolean execute(long id,String Vid,String Uid,int type) {
        if (id == INVALID_ID) {
            throw new IllegalArgumentException();
        }

        boolean hasValues = false;
        // Type 0 is a direct file, 1 is CC and 2 is Polyv. Any other value returns false without
        // touching the row.
        switch (type){
            case 0:
                hasValues=execute(id);
                break;
            case 1:
                hasValues=executecc(id);
                break;
            case 2:
                hasValues=executepolyv(id);
                break;
            default:
                break;
        }
        return hasValues;
    }
    /**
     * Same steps as execute(long), but it builds a TaskCC and also carries the uid column. The
     * task is made with the id constructor, so its Downloader is built later in run, from the
     * filename and downloadUrl set here.
     */
    private boolean executecc(long id) {
        if (!getDownloadStatue(id)) {
            return false;
        }


        boolean hasValues = false;
        Cursor cursor = mResolver.query(Downloads.Execute.CONTENT_URI, COLUMNS, "_id = " + id, null, null);
        if (cursor.moveToFirst()) {
            hasValues = true;
            TaskCC task = new TaskCC(id,context);
            task.filename = cursor.getString(COLUMN_FILENAME_INDEX);
            task.totalSize = cursor.getLong(COLUMN_TOTAL_SIZE_INDEX);
            task.downloadUrl = cursor.getString(COLUMN_DOWNLOAD_URL_INDEX);
            task.downloadedSize = cursor.getLong(COLUMN_DOWNLOADED_SIZE_INDEX);
            task._UId=cursor.getString(COLUMN_UID_INDEX);

            ContentValues values = new ContentValues();
            if (mThreadPool.isOverMaxThreadCount()) {

                values.put("status", 2);
            } else {

                values.put("status", 3);
                mThreadPool.execute(task);
            }
            mResolver.update(Downloads.Execute.CONTENT_URI, values, "_id = " + task.id, null);
        }

        cursor.close();
        return hasValues;
    }

    /**
     * Submits a direct-file task straight to the pool. It skips the pool-full check and the status
     * write that execute(long) does. The id is copied after construction because the url
     * constructor leaves INVALID_ID. Exceptions are logged and swallowed.
     */
    public void execute(Lesson lesson) {
        if (lesson == null) {
            return;
        }
        try {
            if (!getDownloadStatue(lesson.get_id())) {
                return;
            }
            Task task = new Task(lesson.getUrl(),context);
            task.id=lesson.get_id();
            mThreadPool.execute(task);
        } catch (Exception e) {
            Log.v("main", e.getMessage());
            e.printStackTrace();
        }
    }
    /**
     * The stored downloaded_size goes to TaskPy as curSize, the level its progress writes must
     * reach. downloadUrl is filled from the vid column, not from download_url.
     */
    public boolean executepolyv(long id) {
        if (id == INVALID_ID) {
            throw new IllegalArgumentException();
        }
        if (!getDownloadStatue(id)) {
            return false;
        }
        boolean hasValues = false;
        Cursor cursor = mResolver.query(Downloads.Execute.CONTENT_URI, COLUMNS, "_id = " + id, null, null);
        if (cursor.moveToFirst()) {
            hasValues = true;
            TaskPy task = new TaskPy(id,context,cursor.getLong(COLUMN_DOWNLOADED_SIZE_INDEX));
            task.filename = cursor.getString(COLUMN_FILENAME_INDEX);
            task.totalSize = cursor.getLong(COLUMN_TOTAL_SIZE_INDEX);
            task.downloadUrl = cursor.getString(COLUMN_VID_INDEX);
            task.downloadedSize = cursor.getLong(COLUMN_DOWNLOADED_SIZE_INDEX);
            ContentValues values = new ContentValues();
            if (mThreadPool.isOverMaxThreadCount()) {

                values.put("status", 2);
            } else {

                values.put("status", 3);
                mThreadPool.execute(task);
            }
            mResolver.update(Downloads.Execute.CONTENT_URI, values, "_id = " + task.id, null);
        }

        cursor.close();
        return hasValues;
    }
    /**
     * Every start path calls this first. It refreshes LessonManager through listMyNew, then
     * compares the running count with the user's allowed count. The test is strict: with a limit
     * of 3, 3 running passes, but 4 running sets this row to 2 and returns false.
     */
    public boolean getDownloadStatue(long id) {


        lessonManager.listMyNew();
        LJLog.e(lessonManager.getRunDownload()+"_"+UserSPF.getInstance().getDownloadCount());
        if (lessonManager.getRunDownload() > UserSPF.getInstance().getDownloadCount()) {
            ContentValues values = new ContentValues();

            values.put("status", 2);

            mResolver.update(Downloads.Execute.CONTENT_URI, values, "_id = " + id, null);
            return false;
        }
        return true;
    }
    /**
     * Reads from the success table, not the execute table, and returns "" when no row matches.
     */
    public String getLessonName(long id) {

        String name = "";
        Cursor cursor = mResolver.query(Downloads.Success.CONTENT_URI, new String[]{"lesson_name"}, "_id = " + id, null, null);
        if (cursor.moveToFirst()) {

            name = cursor.getString(0);
        }

        cursor.close();
        return name;
    }

    /**
     * 一键下载
     */
    public boolean executeCCVid(Lesson lesson) {
       // Unlike executecc, this writes no status and skips the pool-full check. The lesson's url
       // is used as the CC video id, and TaskCC's constructor builds the Downloader at once. It
       // returns true once the task is submitted and false on any exception.
       try {
           long id=lesson.get_id();
           if (!getDownloadStatue(id)) {
               return false;
           }
         String uid= lesson.getUid();
         String vid= lesson.getUrl();;
         String filename= lesson.getfileName();;
         TaskCC task = new TaskCC(vid,filename,context);
         task.id=id;
         mThreadPool.execute(task);
           return true;
       } catch (Exception e) {
           Log.v("main", e.getMessage());
           e.printStackTrace();
           return false;
       }

    }

    /**
     * Shuts down the thread pool and marks the returned tasks as paused.
     *
     * @param timeout
     */
    public void shutdown(int timeout) {
        // Whatever the pool's shutdown returns is set to status 1 through updateStatusPaused,
        // which casts each entry to Task.
        updateStatusPaused(mThreadPool.shutdown(timeout));
    }

    /**
     * First tries to stop a running task with this id; the running task then writes its own
     * status. Only if none is running does it search the pool's queue, remove the match and mark
     * the row 1. Type 0 handles Task, 2 handles TaskCC, and any other value handles TaskPy.
     */
    public void remove(long id, int type) {
        Object[] tasks;
        switch (type){
            case 0:
                if (!cancel(id)) {
                    // Queued tasks of other types are skipped before the id is compared.
                    tasks = mThreadPool.getTasks();
                    for (int i = 0; i < tasks.length; i++) {
                        Task task = tasks[i] instanceof Task ? (Task) tasks[i] : null;
                        if (task != null && task.id == id) {
                            mThreadPool.remove(task);
                            ContentValues values = new ContentValues();
                            values.put("status", 1);
                            mResolver.update(Downloads.Execute.CONTENT_URI, values, "_id = " + id, null);
                            break;
                        }
                    }
                }
                break;
            case 2:
                if (!cancelCC(id)) {
                    tasks = mThreadPool.getTasks();
                    for (int i = 0; i < tasks.length; i++) {
                        TaskCC task = tasks[i] instanceof TaskCC ? (TaskCC) tasks[i] : null;
                        if (task != null && task.id == id) {
                            mThreadPool.remove(task);
                            ContentValues values = new ContentValues();
                            values.put("status", 1);
                            mResolver.update(Downloads.Execute.CONTENT_URI, values, "_id = " + id, null);
                            break;
                        }
                    }
                }
                break;
            default:
                if (!cancelPy(id)) {
                    tasks = mThreadPool.getTasks();
                    for (int i = 0; i < tasks.length; i++) {
                        TaskPy task = tasks[i] instanceof TaskPy ? (TaskPy) tasks[i] : null;
                        if (task != null && task.id == id) {
                            mThreadPool.remove(task);
                            ContentValues values = new ContentValues();
                            values.put("status", 1);
                            mResolver.update(Downloads.Execute.CONTENT_URI, values, "_id = " + id, null);
                            break;
                        }
                    }
                }
                break;
        }

    }
    /**
     * Walks worker threads from the last index down. The first running TaskCC with this id is
     * paused, not cancelled, so the Downloader keeps its partial file, and its worker thread is
     * removed. Returns false when no such task is running.
     */
    public boolean cancelCC(long id) {
        boolean isSuccess = true;
        for (int i = mThreadPool.getThreadCount() - 1; i >= 0; i--) {
            Runnable r = mThreadPool.getExecutingTask(i);
            if (r instanceof TaskCC) {
                TaskCC task = (TaskCC) r;
                if (task != null && task.id == id) {
                    task.pause();
                    mThreadPool.removeWorkThread(i);
                    return isSuccess;
                }
            }

        }
        return false;
    }
    /**
     * Same steps as cancelCC: it pauses the matching TaskCC and frees its worker thread.
     */
    public boolean deleteCC(long id) {
        boolean isSuccess = true;
        for (int i = mThreadPool.getThreadCount() - 1; i >= 0; i--) {
            Runnable r = mThreadPool.getExecutingTask(i);
            if (r instanceof TaskCC) {
                TaskCC task = (TaskCC) r;
                if (task != null && task.id == id) {
                    task.pause();
                    mThreadPool.removeWorkThread(i);
                    return isSuccess;
                }
            }

        }
        return false;
    }


    /**
     * TaskPy.cancel writes status 1 only when the network is connected, then stops the Polyv
     * downloader before the worker thread is removed.
     */
    public boolean cancelPy(long id) {
        boolean isSuccess = true;
        for (int i = mThreadPool.getThreadCount() - 1; i >= 0; i--) {
            Runnable r = mThreadPool.getExecutingTask(i);
            if (r instanceof TaskPy) {
                TaskPy task = (TaskPy) r;
                if (task != null && task.id == id) {
                    task.cancel();
                    mThreadPool.removeWorkThread(i);
                    return isSuccess;
                }
            }

        }
        return false;
    }
    /**
     * Each running entry is cast to TaskCC. removeAll and updateStatusPausedCC run inside the
     * loop, and the latter clears the list, so each pass marks only the task it found. Afterwards
     * exitUpdateStatusPaused sets every execute row to 1, waiting rows included.
     */
    public void cancelAllCC() {
        List<Runnable> tasks = new ArrayList<Runnable>();
        for (int i = mThreadPool.getThreadCount() - 1; i >= 0; i--) {
            TaskCC task = (TaskCC) mThreadPool.getExecutingTask(i);
            if (task != null) {
                tasks.add(task);
                task.cancel();
            }
            mThreadPool.removeAll(tasks);
            updateStatusPausedCC(tasks);
        }
        exitUpdateStatusPaused();
    }
    /**
     * Sets the Task's cancel flag, which its download loop checks before each read, and removes
     * the worker thread running it.
     */
    public boolean cancel(long id) {
        boolean isSuccess = true;
        for (int i = mThreadPool.getThreadCount() - 1; i >= 0; i--) {
            Runnable r = mThreadPool.getExecutingTask(i);
            if (r instanceof Task) {
                Task task = (Task) r;
                if (task != null && task.id == id) {
                    task.cancel();
                    mThreadPool.removeWorkThread(i);
                    return isSuccess;
                }
            }
        }

        return false;
    }

    /**
     * Same pattern as cancelAllCC for direct-file tasks, ending with every execute row set to 1.
     */
    public void cancelAll() {
        List<Runnable> tasks = new ArrayList<Runnable>();
        for (int i = mThreadPool.getThreadCount() - 1; i >= 0; i--) {
            Task task = (Task) mThreadPool.getExecutingTask(i);
            if (task != null) {
                tasks.add(task);
                task.cancel();
            }
            mThreadPool.removeAll(tasks);
            updateStatusPaused(tasks);
        }
        exitUpdateStatusPaused();
    }

    public boolean isShutdown() {
        return mThreadPool.isShutdown();
    }

    public boolean isTaskRunning() {
        return mThreadPool.isTaskRunning();
    }


    /**
     * Builds one "_id IN(...)" clause for all the tasks. For ids 5 and 9 the builder holds "_id
     * IN(5,9," and the trailing comma becomes ")", giving "_id IN(5,9)". The empty-list guard
     * avoids "_id IN)". The caller's list is cleared.
     */
    public void updateStatusPaused(List<Runnable> tasks) {
        int size = tasks.size();
        if (size > 0) {

            ContentValues values = new ContentValues();
            values.put("status", 1);
            StringBuilder sBuilder = new StringBuilder();
            sBuilder.append("_id");
            sBuilder.append(" IN(");
            for (int i = 0; i < size; i++) {
                sBuilder.append(((Task) tasks.get(i)).id);
                sBuilder.append(',');
            }
            tasks.clear();
            sBuilder.replace(sBuilder.length() - 1, sBuilder.length(), ")");
            mResolver.update(Downloads.Execute.CONTENT_URI, values, sBuilder.toString(), null);
        }
    }

    /**
     * Same clause-building as updateStatusPaused, but it casts each entry to TaskCC to read its
     * id.
     */
    public void updateStatusPausedCC(List<Runnable> tasks) {
        int size = tasks.size();
        if (size > 0) {

            ContentValues values = new ContentValues();
            values.put("status", 1);
            StringBuilder sBuilder = new StringBuilder();
            sBuilder.append("_id");
            sBuilder.append(" IN(");
            for (int i = 0; i < size; i++) {
                sBuilder.append(((TaskCC) tasks.get(i)).id);
                sBuilder.append(',');
            }
            tasks.clear();
            sBuilder.replace(sBuilder.length() - 1, sBuilder.length(), ")");
            mResolver.update(Downloads.Execute.CONTENT_URI, values, sBuilder.toString(), null);
        }
    }

    /**
     * A null selection updates every row in the execute table to status 1.
     */
    public void exitUpdateStatusPaused() {
        ContentValues values = new ContentValues();
        values.put("status", 1);
        mResolver.update(Downloads.Execute.CONTENT_URI, values, null, null);
    }

    public void setOnDownloadStatusListener(OnDownloadStatusListener l) {
        mOnDownloadStatusListener = l;
    }

    /**
     * Only status 4, and status 1 while pause-all is off, post message 1, which starts the next
     * pending lesson. Statuses 0 and 3 post nothing from here.
     */
    public void notifyDownloadStatusChanged(long id, int status) {
        if (status == 4) {
            mHandler.sendMessage(mHandler.obtainMessage(1, status, 0, id));
        }
        if (status == 1) {
            if (!isALLPause)
                mHandler.sendMessage(mHandler.obtainMessage(1, status, 0, id));
        }
    }

    /**
     * Checks the success table, so a row still in the execute table counts as not downloaded.
     */
    public boolean existsDownloaded(Integer id) {
        boolean isExists = false;
        Cursor cursor = mResolver.query(Downloads.Success.CONTENT_URI, null, "_id=" + id, null,
                null);
        if (cursor.moveToFirst()) {
            isExists = true;
        }
        cursor.close();

        return isExists;

    }

    /**
     * Drops the worker thread running the task with this id, whichever of the three kinds it is,
     * and stops at the first match. It sets no cancel flag and writes no status. Callers use it
     * once a task has already finished or failed.
     */
    private void removeThread(long id) {
        for (int i = mThreadPool.getThreadCount() - 1; i >= 0; i--) {
            Runnable r = mThreadPool.getExecutingTask(i);
            if (r instanceof TaskPy) {
                TaskPy task = (TaskPy) r;
                if (task != null && task.id == id) {
                    mThreadPool.removeWorkThread(i);
                    break;
                }
            } else if (r instanceof TaskCC) {
                TaskCC task = (TaskCC) r;
                if (task != null && task.id == id) {
                    mThreadPool.removeWorkThread(i);
                    break;
                }
            } else if (r instanceof Task) {
                Task task = (Task) r;
                if (task != null && task.id == id) {
                    mThreadPool.removeWorkThread(i);
                    break;
                }
            }

        }
    }

    /**
     * Builds a new LessonManager just for the lookup. Any exception, including a missing lesson,
     * is printed and swallowed.
     */
    public void SendStudyLog(long id) {
        try {
            SendStudyLog(new LessonManager(context).getExecuteById(id));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The lesson and course ids are read once here for getParams. The request goes through
     * network(), which drops it when offline.
     */
    public void SendStudyLog(Lesson lesson) {
        int lessonid = lesson.getLessonid();
        int course_id = lesson.getCourse_id();
        network(new RequestString(1, "https://api.study-service.example/User/StudyLog/Submit", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                LJLog.e(response + "---------------------下载日志-------------------");
                Gson gson = new Gson();
                Type type = new TypeToken<BaseBean<Boolean>>() {}.getType();
                // The body is parsed as a BaseBean holding a Boolean. A failure result goes to
                // getDefaultNetWorkError, which only reacts to code 10041.
                BaseBean bean = (BaseBean) NBSGsonInstrumentation.fromJson(gson, response.toString(), type);
                if (!NetField.netSuccess(bean)) {
                    getDefaultNetWorkError(bean);
                }
            }
        }, mErrorListener) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                HashMap<String, String> map = new HashMap<>();
                map.put("LessonId", "" + lessonid);
                map.put("PackageId", "" + course_id);
                map.put("Rand", "");
                map.put("Url", "");
                map.put("ModuleItemID", "0");
                return super.getParams(map);
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                return DownloadManager.this.getDefaultHeaders();
            }
        });
    }

    /**
     * Read from UserSPF each time Volley asks for headers, so the current login is used.
     */
    protected Map<String, String> getDefaultHeaders() {
        HashMap<String, String> map = new HashMap<>();
        map.put("UserId", "" + UserSPF.getInstance().getUserId());
        map.put("AccessToken", UserSPF.getInstance().getAccessToken());
        return map;
    }

    protected void showToastShort(final String msg) {
        // toasts have to be shown from the main thread
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * When there is no network the request is never queued and no error callback fires. The queue
     * is created on first use and reused after that.
     */
    protected <T> void network(Request<T> request) {
        if (Tools.isNetworkConnected(context)) {
            if (mRequestQueue == null) {
                mRequestQueue = Volley.newRequestQueue(context);
            }
            // Volley's DefaultRetryPolicy grows the timeout by the multiplier after each timeout:
            // 5000 ms, then 15000 ms, then 45000 ms, which is three attempts in all.
            request.setRetryPolicy(new DefaultRetryPolicy(5000, 2, 2f));
            mRequestQueue.add(request);
        }
    }

    /**
     * Only error code 10041 shows a non-cancelable two-button dialog with the server's error text.
     * Both buttons use onReloginListener, and other codes are ignored.
     */
    protected void getDefaultNetWorkError(BaseBean bean) {
        if (bean.getErrorCode() == 10041) {
            TwoBtnDialog dialog = new TwoBtnDialog(context, onReloginListener, onReloginListener);
            dialog.setCancelable(false);
            dialog.show("温馨提示", bean.getError(), "取消", "重新登录");
        }
    }

    /**
     * Downloads one file over HTTP into filename, resuming at downloadedSize. The caller fills the
     * public fields before the task is submitted.
     */
    private class Task implements Runnable {
        public long id;
        public Context cont;
        public String filename;
        public String downloadUrl;
        public long downloadedSize;
        public long totalSize;
        /**
         * Volatile because cancel() is called from other threads while run reads the flag in its
         * loop.
         */
        private volatile boolean cancel;


        public Task(long id,Context ct) {
            this.id = id;
           cont=ct;
        }

        /**
         * Leaves id as INVALID_ID, so the caller must set id before the task runs, as
         * execute(Lesson) does.
         */
        public Task(String url,Context ct) {
            this.id = INVALID_ID;
            this.downloadUrl =url;
            cont=ct;
        }

        public void cancel() {
            cancel = true;

        }

        public void run() {
            HttpURLConnection conn = null;
            try {
                // When no filename is stored, it uses the last URL segment under DOWNLOAD_PATH. A
                // URL ending in "/files/notes.pdf" saves to DOWNLOAD_PATH + "/notes.pdf".
                if (TextUtils.isEmpty(filename)) {
                    filename =EastStudy.DOWNLOAD_PATH+File.separator+downloadUrl.substring(downloadUrl.lastIndexOf('/') + 1);
                }
                Utils.log("downloadUrl" + downloadUrl);
                URL url = new URL(downloadUrl);
                conn = (HttpURLConnection)NBSInstrumentation.openConnection(url.openConnection());
                // connect runs before update(3), so the status write already carries the total
                // from Content-Length when the server answered 200.
                connect(conn);
                update(3);
                notifyDownloadStatusChanged(id, 3);

                // This check can only come after connect, because totalSize is set or confirmed
                // there.
                if (totalSize >= EastStudy.getExternalStorageFreeSpace()) {
                    throw new Exception("Insufficient free space to save file");
                }

                download(conn.getInputStream());
            } catch (Exception e) {
                // Any failure, such as a bad URL, a status other than 200 or 206, low space or an
                // IO error, marks the row 0. It removes the worker thread through the singleton
                // and shows a toast, with cont cast to Activity.
                update(0);
                downloadManager.cancel(this.id);
                notifyDownloadStatusChanged(this.id, 0);
                Log.e(TAG, "Can not download -- " + downloadUrl, e);
                Utils.showToast((Activity) cont,"无此课件");

            } finally {
                if (conn != null) conn.disconnect();
            }
        }

        private void connect(HttpURLConnection conn) throws Exception {
            conn.setInstanceFollowRedirects(true);
            conn.setConnectTimeout(5000);

            conn.addRequestProperty("Accept", "*/*");
            conn.addRequestProperty("User-Agent", "EastStudy");
            conn.addRequestProperty("Connection", "keep-alive");

            // A resumed download asks only for the rest: with 2048 bytes stored the header is
            // "bytes=2048-".
            if (downloadedSize != 0) {
                conn.addRequestProperty("Range", "bytes=" + downloadedSize + "-");
            }

            conn.connect();
            int status = conn.getResponseCode();
            switch (status) {
                // 200 means the full body is coming, so progress restarts at 0 and the total
                // becomes Content-Length, which is -1 when that header is absent.
                case HttpURLConnection.HTTP_OK:
                    downloadedSize = 0;
                    totalSize = conn.getContentLength();
                    break;
                // 206 keeps the stored sizes, so the seek offset in download matches the range the
                // server sent.
                case HttpURLConnection.HTTP_PARTIAL:
                    break;
                default:
                    throw new ConnectException("Can not connect " + downloadUrl);
            }
        }

        private void download(InputStream input) throws Exception {
            BufferedInputStream in = null;
            RandomAccessFile out = null;
            try {
                in = new BufferedInputStream(input);
                out = new RandomAccessFile(filename, "rw");
                // The seek makes 200 overwrite from the start of the file (offset 0) and 206
                // append at the stored offset.
                out.seek(downloadedSize);

                byte[] buffer = new byte[BUFFER_SIZE];
                int size = 0;
                int len = 0;
                // The loop stops on cancel, on pool shutdown or at end of stream. Both flags are
                // checked before every read.
                while (!isCancelled() && !isShutdown() && (len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                    downloadedSize += len;
                    ++size;
                    if (size > MAX_UPDATE_TIME) {
                        updatePregress();
                        size = 0;
                    }
                }

                // If the download is short, a cancel writes 1 and notifies, which may start the
                // next lesson, and a shutdown writes 0. If neither flag is set, this branch writes
                // nothing.
                if (downloadedSize < totalSize) {
                    if (isCancelled()) {
                        update(1);
                        downloadManager.cancel(id);
                        notifyDownloadStatusChanged(id, 1);
                    } else if (isShutdown()) {
                        update(0);
                        downloadManager.cancel(id);
                        notifyDownloadStatusChanged(id, 0);
                    }
                } else {
                    // The worker thread is freed first, then the row moves to the success table
                    // with the final size. Notifying 4 starts the next pending lesson.
                    removeThread(id);
                    Downloads.moveExecuteToSuccess(mResolver, id, downloadedSize);
                    notifyDownloadStatusChanged(id, 4);

                }
            } finally {
                // Closes the file before the stream and ignores errors from either close.
                try {
                    if (out != null) out.close();
                    if (in != null) in.close();
                } catch (Exception ignored) {
                }
            }
        }

        private boolean isCancelled() {
            return cancel;
        }

        /**
         * Writes both sizes with the status, so a later resume reads the exact offset. Direct
         * files always record bitrate 1.
         */
        private void update(int status) {

            ContentValues values = new ContentValues();
            values.put("status", status);
            values.put("total_size", totalSize);
            values.put("downloaded_size", downloadedSize);
            values.put("bitrate", 1);

            mResolver.update(Downloads.Execute.CONTENT_URI, values, "_id=" + id, null);
        }

        /**
         * A progress-only write that leaves the status column untouched.
         */
        private void updatePregress() {
            ContentValues values = new ContentValues();
            values.put("downloaded_size", downloadedSize);
            mResolver.update(Downloads.Execute.CONTENT_URI, values, "_id=" + id, null);
        }

    }
    /**
     * Downloads a Polyv video by its vid, which is held in downloadUrl. Polyv reports progress as
     * a ratio, which is scaled into bytes against fileSize.
     */
    private class TaskPy implements Runnable {
        public long id;
        public Context cont;
        public String filename;
        public String downloadUrl;
        public long downloadedSize;
        public long totalSize;
        private volatile boolean cancel;
        private final int NOTIFY_ID = 10;
        private PolyvDownloader downloader;

        /**
         * The bitrate passed to PolyvDownloaderManager and stored in the bitrate column. The
         * default 2 stays when video info can't be loaded.
         */
        private int maxVibrate = 2;

        /**
         * Holds the downloaded size stored before this run. Progress writes are skipped until the
         * scaled size catches up with it.
         */
        private long curSize = 0;
        private long fileSize;
        private File file;
        private boolean isFirstPostEvent = true;
        private String videoId;

        public TaskPy(long id,Context ct) {
            this.id = id;
            cont=ct;
        }

        public TaskPy(long id,Context ct,long length) {
            this.id = id;
            cont=ct;
            curSize=length;
        }

        public TaskPy(String vid, int bit,Context ct) {
            this.id = INVALID_ID;

            this.downloadUrl = vid;
            cont=ct;
        }
        /**
         * Writes status 1 and notifies only when the network is connected, so offline the status
         * written earlier stays. The downloader is null if run hasn't reached it yet.
         */
        public void cancel() {
            if (Tools.isNetworkConnected(context)) {
                update(1);
                notifyDownloadStatusChanged(id, 1);
            }
            cancel = true;

            if(downloader == null)
                return;

            downloader.stop();
        }

        public void run() {
            PolyvVideoVO pv = null;
            try {
                // A JSONException leaves pv null. maxVibrate then stays 2 and fileSize stays 0, so
                // totalSize and every scaled progress value become 0.
                pv = PolyvSDKUtil.loadVideoJSON2Video(downloadUrl);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (pv != null) {
                maxVibrate = pv.getDfNum();
                fileSize = pv.getFileSizeMatchVideoType(pv.getDfNum());
            }
            downloader = PolyvDownloaderManager.getPolyvDownloader(downloadUrl, maxVibrate);

            // update(3) writes the sizes still held from the row. Only after that are they reset
            // to fileSize and 0 and written again.
            downloader.start();
            update(3);
            totalSize=fileSize;
            downloadedSize=0;
            updatePyPregress();
            downloader.setPolyvDownloadProressListener(new PolyvDownloadProgressListener() {

                @Override
                public void onDownload(long current, long total) {
                    // Once cancelled, callbacks are ignored, so the status written by cancel isn't
                    // overwritten with progress.
                    if (cancel) {
                        return;
                    }
                    Log.i("download", "downloading:" + downloadUrl + " - " + current + "/" + total);
                    long progress = current * 100 / total;
                    totalSize = fileSize;
                    // Scales the ratio to fileSize: with fileSize 200,000,000 and 50 of 200
                    // reported, downloadedSize becomes 50,000,000.
                    downloadedSize = (long) (fileSize * ((float) current / total));
                    // With curSize 40,000,000 and 30,000,000 computed, nothing is written. Writes
                    // resume once the computed value reaches 40,000,000.
                    if (downloadedSize >= curSize) {
                        // A pool shutdown marks the row 0, but the progress write below still
                        // runs.
                        if (isShutdown()) {
                            update(0);
                            notifyDownloadStatusChanged(id, 0);
                        }
                        updatePyPregress();
                    }
                }

                @Override
                public void onDownloadSuccess() {
                    removeThread(id);
                    Downloads.moveExecuteToSuccess(mResolver, id, downloadedSize);
                    lessonManager.changeStatus(id, 4);
                    notifyDownloadStatusChanged(id, 4);
                    EventBus.getDefault().post(new EBRefreshDownload(true));
                }

                public void onDownloadFail(String error) {
                    update(0);
                    notifyDownloadStatusChanged(id, 0);
                }

                @Override
                public void onDownloadFail(PolyvDownloaderErrorReason reason) {
                    String extra = "";
                    if (reason.getType() == PolyvDownloaderErrorReason.ErrorType.M3U8_NOT_DATA)
                        extra = "m3u8";
                    else if (reason.getType() == PolyvDownloaderErrorReason.ErrorType.ZIP_DOWNLOAD_ERROR)
                        extra = "zip";
                    if (!TextUtils.isEmpty(extra)) {
                        Toast.makeText(context, "亲,您目前网络不稳定,请调试网络后,重新进行下载", Toast.LENGTH_SHORT).show();
                    }
                    update(0);
                    cancelPy(id);
                    notifyDownloadStatusChanged(id, 0);
                }

            });
        }

        private boolean isCancelled() {
            return cancel;
        }

        /**
         * Same columns as Task.update, except the bitrate column records maxVibrate.
         */
        private void update(int status) {

            ContentValues values = new ContentValues();
            values.put("status", status);
            values.put("total_size", totalSize);
            values.put("downloaded_size", downloadedSize);
            values.put("bitrate", maxVibrate);

            mResolver.update(Downloads.Execute.CONTENT_URI, values, "_id=" + id, null);
        }

        /**
         * Writes both sizes, because totalSize is only known from fileSize once run has loaded the
         * video info.
         */
        private void updatePyPregress() {
            ContentValues values = new ContentValues();
            values.put("downloaded_size", downloadedSize);
            values.put("total_size", totalSize);
            mResolver.update(Downloads.Execute.CONTENT_URI, values, "_id=" + id, null);
        }

    }
    /**
     * Wraps a Downloader that saves into DownloadConfig.DOWNLOAD_DIR. After the Downloader reports
     * status 400, the file is unzipped and only then moved to the success table.
     */
    private class TaskCC implements Runnable {
        public long id;
        public Context cont;
        public String filename;
        public String downloadUrl;
        public long downloadedSize;
        public long totalSize;
        private volatile boolean cancel;
        private final int NOTIFY_ID = 10;
        private Downloader CCdownloader;

        /**
         * Reads and writes TaskCC's own fields. Its private update and updatePregress write the
         * same execute columns as the task's methods.
         */
        private DownloadListener downloadListener = new DownloadListener() {

            @Override
            public void handleProcess(long byteReceived, long byteCount, String downloadTag) {
                // When the task has no filename, it takes the download tag.
                if (TextUtils.isEmpty(filename)) {
                    filename = downloadTag;
                }

                if (isFirstPostEvent && byteCount > 0) {
                    isFirstPostEvent = false;
                }
                totalSize = byteCount;
                downloadedSize = byteReceived;

                // The percentage uses double division: 30,000,000 of 120,000,000 gives 25. With
                // byteCount 0, 0/0 is NaN and casts to 0; a positive count over 0 is Infinity and
                // casts to Integer.MAX_VALUE, which fails the ≤100 check, so nothing is written.
                progresss = (int) ((double) byteReceived / byteCount * 100);
                if (progresss <= 100) {
                    progressText = ParamsUtil.byteToM(byteReceived).concat(" M / ").concat(ParamsUtil.byteToM(byteCount).concat(" M"));
                    // On pool shutdown the row is marked 0. The two notifications of status 0 post
                    // no message.
                    if (isShutdown()) {
                        update(0);

                        notifyDownloadStatusChanged(id, 0);
                        notifyDownloadStatusChanged(id, 0);
                    }
                    // Any int modulo 1 is 0, so every callback within 0–100 writes progress.
                    if (progresss % 1== 0) {
                        updatePregress();

                    }
                }
            }

            @Override
            public void handleVideoLength(long videoLength, String list_md5) {

            }

            @Override
            public void handleCancel(String title) {
            }

            @Override
            public void handleException(DWLiveException exception, int status) {

            }

            @Override
            public void handleStatus(String title, int status) {
                if (TextUtils.isEmpty(filename)) {
                    filename = title;
                }
                // 400 starts the unzip and 200 marks the row 3. 300 writes 1 when online and 0
                // when offline. cancelCC then pauses this task, which writes 1 again when online,
                // and frees its worker thread.
                switch (status) {
                    case 400:
                        startUnzip();
                        break;
                    case 200:
                        update(3);
                        break;
                    case 300:
                        if (Tools.isNetworkConnected(context)) {
                            update(1);
                        } else {
                            update(0);
                        }
                        cancelCC(id);
                        break;

                    default:
                        break;
                }
            }

            private void updatePregress() {
                ContentValues values = new ContentValues();
                values.put("downloaded_size", downloadedSize);
                values.put("total_size", totalSize);
                mResolver.update(Downloads.Execute.CONTENT_URI, values, "_id=" + id, null);
            }

            private void update(int status) {

                ContentValues values = new ContentValues();
                values.put("status", status);
                values.put("total_size", totalSize);
                values.put("downloaded_size", downloadedSize);
                values.put("bitrate", 1);

                mResolver.update(Downloads.Execute.CONTENT_URI, values, "_id=" + id, null);
            }
        };
        private File downloadFile;
        private boolean isFirstPostEvent = true;
        private String progressText;
        private int progresss;
        private NotificationManager notificationManager;
        private Notification notification;
        private UnZiper unZiper;
        final String POPUP_DIALOG_MESSAGE = "dialogMessage";
        final String GET_DEFINITION_ERROR = "getDefinitionError";
        private String videoId;
        private String title;
        /**
         * Filled by executecc from the uid column.
         */
        private String _UId = "";

        HashMap<Integer, String> hm;
        int[] definitionMapKeys;
        private boolean stop = true;

        /**
         * Filename and downloadUrl are set by the caller after construction, so the Downloader can
         * only be built in run.
         */
        public TaskCC(long id,Context ct) {
            this.id = id;
            cont=ct;
        }

        /**
         * The video id and filename are known here, so the save file and the Downloader are built
         * at once.
         */
        public TaskCC(String vid, String fileName,Context ct) {
            this.id = INVALID_ID;
            this.downloadUrl = vid;
            cont=ct;
            this.filename = fileName;
            if (downloadFile == null) {
                downloadFile = new File(DownloadConfig.DOWNLOAD_DIR, filename);
            }
            CCdownloader = new Downloader(downloadListener, downloadFile, downloadUrl, filename);
        }

        /**
         * Both cancel and pause set the flag and write 1 when online. Cancel calls the
         * Downloader's cancel, while pause calls its pause.
         */
        public void cancel() {
            if (Tools.isNetworkConnected(context)) {
                update(1);
                notifyDownloadStatusChanged(id, 1);
            }
            cancel = true;

            if(CCdownloader == null)
                return;

            CCdownloader.cancel();
        }
        public void pause(){
            if (Tools.isNetworkConnected(context)) {
                update(1);
                notifyDownloadStatusChanged(id, 1);
            }
            cancel = true;

            if(CCdownloader == null)
                return;

            CCdownloader.pause();
        }
        /**
         * Returns 100 while no Downloader exists yet.
         */
        public  int getDownloadStatus(){
            return CCdownloader==null?100:CCdownloader.getStatus();
        }
        /**
         * Builds the Downloader on first run for tasks made with the id constructor, then starts
         * it.
         */
        public void run() {

            if (CCdownloader == null) {
                if (downloadFile == null) {
                    downloadFile = new File(DownloadConfig.DOWNLOAD_DIR, filename);
                }
                CCdownloader = new Downloader(downloadListener, downloadFile, downloadUrl, filename);
            }
            CCdownloader.start();

        }

        private boolean isCancelled() {
            return cancel;
        }

        private void update(int status) {

            ContentValues values = new ContentValues();
            values.put("status", status);
            values.put("total_size", totalSize);
            values.put("downloaded_size", downloadedSize);
            values.put("bitrate", 1);

            mResolver.update(Downloads.Execute.CONTENT_URI, values, "_id=" + id, null);
        }

        /**
         * Keeps the text before the first '-': "v1-hd" gives "v1". Text without a dash is returned
         * whole, and null gives null.
         */
        private String getVideoId(String list_md5) {
            if (list_md5 == null) {
                return null;
            }

            int splitIndex = list_md5.indexOf('-');
            if (-1 == splitIndex) {
                return list_md5;
            }

            return list_md5.substring(0, splitIndex);
        }

        /**
         * Built once and reused. Output goes to the directory DownloadUtil derives from the saved
         * file.
         */
        public void createUnziper() {
            if (unZiper == null) {
                String unzipOutPnutDir = DownloadUtil.getUnzipDir(downloadFile);
                unZiper = new UnZiper(new UnZiper.UnZipListener() {
                    // An unzip error marks the row as failed, and the row stays in the execute table.
                    @Override
                    public void onError(IOException e) {
                        removeThread(id);
                        update(0);
                    }

                    @Override
                    public void onUnZipFinish() {
                        // Frees the worker thread, moves the row to the success table with the
                        // last byte count, notifies 4 and posts a refresh event.
                        removeThread(id);
                        Downloads.moveExecuteToSuccess(mResolver, id, downloadedSize);
                        notifyDownloadStatusChanged(id, 4);
                        EventBus.getDefault().post(new EBRefreshDownload(true));
                    }
                }, downloadFile, unzipOutPnutDir);

            }
        }

        /**
         * If the downloaded file is missing, only a toast is shown and the row is left as it is.
         */
        public void startUnzip() {
            if (unZiper == null) {
                createUnziper();
            }
            if (downloadFile.exists()) {
                unZiper.unZipFile();
            } else {
                showToastShort("文件损坏，请重新下载！");
            }
        }
    }

    /**
     * Receives the id and status carried by Handler message 0, on the Handler's thread.
     */
    public interface OnDownloadStatusListener {
        void onStateChanged(long id, int status);
    }

}
