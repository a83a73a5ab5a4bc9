/*
 * Runs one resumable file download on a worker thread. run() first asks the server for the file
 * size through getLength(). It then requests the range from info's finished byte count to that
 * size, writes each chunk into the target file at its offset, and posts progress to the listener
 * through a Handler. info is shared with the caller: its stop flag is polled after every chunk.
 * Its finished count and downloading flag are saved through helper when the loop ends, stops or
 * fails.
 */
package com.cyrevo.kaoyan.dataDownload;

import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.os.Message;

import com.networkbench.agent.impl.instrumentation.NBSInstrumentation;
import com.cyrevo.kaoyan.dataDownload.bean.DataFileInfo;
import com.cyrevo.kaoyan.dataDownload.db.DataHelper;
import com.cyrevo.kaoyan.spf.UserSPF;
import com.cyrevo.kaoyan.utils.LJPLog;
import com.cyrevo.kaoyan.utils.Util;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads one file on its own thread. It resumes at info's finished byte count and saves
 * progress through helper when stopped, done or failed.
 */
public class DataDownLoadTask extends Thread {
    /**
     * Shared with the caller, which sets its stop flag; this thread updates its length, finished
     * count and downloading flag.
     */
    private DataFileInfo info;
    private DataHelper helper;
    private SQLiteDatabase db;
    private OnProgressListener listener;
    /**
     * Running byte total, seeded with info's earlier finished count and grown by each chunk read;
     * for example, 1000 saved bytes plus a 4096-byte chunk gives 5096.
     */
    private int finished = 0;
    private static  final  String TAG = "DataDownLoadTask";

    public DataDownLoadTask( DataFileInfo info , DataHelper helper , OnProgressListener listener) {
        this.info = info;
        this.helper = helper;
        this.db = helper.getReadableDatabase();
        this.listener = listener;
        // Set on the constructing thread before the download starts; run() clears it before each
        // of its saves.
        info.setDownLoading(true);
        LJPLog.e( "开始执行........" );
    }

    /**
     * The no-argument Handler constructor binds to the Looper of the thread that builds the task.
     * The task must therefore be constructed on a thread with a Looper, and updateProgress runs
     * there, not on the download thread.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // 291 is the what code used for progress messages; arg1 holds the total length and
                // arg2 the bytes finished.
                case 291:
                    if ( listener != null )
                    listener.updateProgress( msg.arg1, msg.arg2 );
                    break;
            }
        }

    };

    @Override
    public void run() {
        // Sets info's length only when the size request answers 200 with a positive length;
        // otherwise the stored length is kept and used in the Range header.
        getLength();
        HttpURLConnection connection = null;
        RandomAccessFile raf = null;
        try {
            URL url = new URL("https://liveapi.course-platform.example/CourseBook/Download?" + Util.GetStringFromMap(info.getId()));
            // 打开 URL 连接
            connection = (HttpURLConnection) NBSInstrumentation.openConnection(url.openConnection());
            connection.setRequestMethod("GET");
            connection.setConnectTimeout(3000);
            connection.setRequestProperty("UserId", UserSPF.getInstance().getUserId() + "");
            connection.setRequestProperty("AccessToken", UserSPF.getInstance().getAccessToken());
            connection.setDoOutput(true);

            LJPLog.e( "开始下载长度:" );
            // Resume point: with 1000 bytes finished and a length of 5000, the Range header below
            // reads bytes=1000-5000.
            int start = info.getFinished();
            LJPLog.e( "----------------------start--------------------"
                    + start );
            // 设置从那个位置開始下载
            connection.setRequestProperty("Range", "bytes=" + start + "-"
                    + info.getLength());
            // 设置下载文件的保存位置
            File file = new File(DataDownloaderManager.FILE_PATH,
                    info.getFileName());
            // 创建文件
            raf = new RandomAccessFile(file, "rwd");
            // 设置开始位置
            raf.seek(start);
            // Adds the earlier progress so chunk totals continue from the resume point rather than
            // from zero.
            finished += info.getFinished();

            // The request body carries the id as JSON, alongside the id already sent in the query
            // string.
            OutputStream os = connection.getOutputStream();
            String test = String.format("{ \"Id\":%s }", info.getId() );
            os.write(test.getBytes( "UTF-8" ) );
            os.flush();
            os.close();

            // Both a full response (200) and a partial one (206) are written from the seek
            // position.
            int code = connection.getResponseCode();
            // 从数据的流中读数据
            if (code == 200 || code == HttpURLConnection.HTTP_PARTIAL) {

                LJPLog.e( "------------------------------------------");
                InputStream stream = connection.getInputStream();
                byte[] buffer = new byte[4096];
                int len = 0;
                while ((len = stream.read(buffer)) != -1) {

                    raf.write(buffer, 0, len);
                    finished += len;
                    // Stored on info after every chunk, so a stop or a failure saves the exact
                    // byte count written.
                    info.setFinished(finished);

                    Message message = new Message();
                    message.what = 291;
                    message.arg1 = info.getLength();
                    message.arg2 = info.getFinished();
                    handler.sendMessage(message);

                    // The stop flag is checked only after a chunk is written, so up to one
                    // 4096-byte buffer can land after a stop is requested.
                    if (info.isStop()) {

                        info.setDownLoading(false);
                        helper.updateData(db, info);
                        db.close();
                        return;
                    }
                }

                info.setDownLoading(false);
                helper.updateData(db, info);
                db.close();

            }
        } catch ( Exception e) {
            e.printStackTrace();
            LJPLog.e( e.toString());
            // A failed connection or write ends the download like a stop: the bytes written so
            // far are saved, so a later task resumes from there.
            info.setDownLoading(false);
            helper.updateData(db, info);
            db.close();
        } finally {
            // Runs on every exit path, including the stop return, closing both the connection and
            // the file.
            if (connection != null) {
                connection.disconnect();
            }
            try {
                if (raf != null) {
                    raf.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * 获取下载长度
     *
     */
    private void getLength() {
        HttpURLConnection connection = null;
        try {
            URL url = new URL("https://liveapi.course-platform.example/CourseBook/Download?" + Util.GetStringFromMap(info.getId()));
            connection = (HttpURLConnection) NBSInstrumentation.openConnection(url.openConnection());
            connection.setRequestMethod("GET");
            connection.setConnectTimeout(3000);
            connection.setRequestProperty("UserId", UserSPF.getInstance().getUserId() + "");
            connection.setRequestProperty("AccessToken", UserSPF.getInstance().getAccessToken());
            connection.setDoOutput(true);


            OutputStream os = connection.getOutputStream();
            String test = String.format("{\"Id\":%s }", info.getId() );
            os.write(test.getBytes( "UTF-8" ) );
            os.flush();
            os.close();

            // Stays -1 unless the status is exactly 200; a 206 or any other code leaves it at -1
            // and skips the size update.
            int length = -1;
            LJPLog.e( "start get length ************************************************");
            int code = connection.getResponseCode();
            if ( code == 200 ) {
                length = connection.getContentLength();
                LJPLog.e("************************************************" + length);
            }
            // Without a usable size, the download folder is not created here and info's length is
            // left as it was.
            if (length <= 0) {
                return;
            }

            // 判读文件夹是否存在，不存在则创建
            File dir = new File(DataDownloaderManager.FILE_PATH);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            info.setLength(length);
        } catch (Exception e) {
            e.printStackTrace();

        } finally {
            if ( connection != null ) {
                try {
                    connection.disconnect();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
