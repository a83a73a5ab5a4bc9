/*
 * Helpers for local media: grabbing a video's first frame as a Bitmap through
 * MediaMetadataRetriever looked up by reflection, and building a File path for downloads under
 * Constant.DOWNLOAD_PATH.
 */
package com.cyrevo.kaoyan.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;

import com.cyrevo.kaoyan.constants.Constant;

import java.io.File;
import java.lang.reflect.Method;

public class MediaUtil {
    
    public static final String MP4_FILE_SUFFIX = ".mp4";
    public static final String PCM_FILE_SUFFIX = ".pcm";

    /**
     * 根据视频URI获取视频首帧图片
     * 
     * @param context
     *            上下文
     * @param videoUri
     *            视频URI
     * @return
     */
    public static Bitmap getVideoFirstFrame(Context context, Uri videoUri) {
        Bitmap bitmap = null;
        Object mMediaMetadataRetriever = null;
        try {
            // Any failure along the reflective chain, from class lookup to frame grab, is caught
            // and printed, and the method returns null.
            Class<?> mClassMediaMetadataRetriever = Class.forName("android.media.MediaMetadataRetriever");
            mMediaMetadataRetriever = mClassMediaMetadataRetriever.newInstance();
            Method mSetDataSource = mClassMediaMetadataRetriever.getMethod("setDataSource", new Class[] { Context.class, Uri.class });
            mSetDataSource.invoke(mMediaMetadataRetriever, new Object[] { context, videoUri });
            Method mGetFrameAtTime = mClassMediaMetadataRetriever.getMethod("getFrameAtTime");
            bitmap = (Bitmap) mGetFrameAtTime.invoke(mMediaMetadataRetriever);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Release runs in finally so the retriever is freed even after a failed setDataSource;
            // errors from release are only printed.
            if (mMediaMetadataRetriever != null) {
                try {
                    mMediaMetadataRetriever.getClass().getMethod("release").invoke(mMediaMetadataRetriever);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return bitmap;
    }

    /**
     * 创建一个文件
     * @param fileName 文件名
     * @param suffix 文件名后缀
     * @return
     */
    public static File createFile(String fileName, String suffix) {
        File fileInfo = null;
        String resultPath = null;
        String state = Environment.getExternalStorageState();
        // Returns null unless external storage is mounted; otherwise it builds the File object
        // only, without creating anything on disk, e.g. "lesson" with MP4_FILE_SUFFIX gives
        // DOWNLOAD_PATH/lesson.mp4.
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            resultPath = Constant.DOWNLOAD_PATH + File.separator + fileName.concat(suffix);
            fileInfo = new File(resultPath);
        }
        return fileInfo;
    }
}
