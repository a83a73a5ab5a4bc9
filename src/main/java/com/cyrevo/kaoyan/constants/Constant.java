/*
 * Storage paths and file names shared across the app, plus one mutable static for the lesson now
 * playing. The paths are resolved once, when the class loads, from the external storage root.
 */
package com.cyrevo.kaoyan.constants;

import android.os.Environment;
import android.os.StatFs;

import java.io.File;

/**
 * Storage paths of downloads, the lesson playing now, and the question-bank H5 pages.
 */
public class Constant {
    public static final String STORAGE_PATH = Environment.getExternalStorageDirectory().getPath();
    public static final String DOWNLOAD_PATH = STORAGE_PATH + File.separator + "kaoyan" + File.separator + "download";
    public static int PLAYING_LESSON_ID;
    public static final String TIKU_PAPER_H5 = "paper.html";
    public static final String TIKU_COLLECTION_H5 = "collection.html";
    public static final String TIKU_ERRORNOTE_H5 = "errornote.html";
    public static final String TIKU_NOTE_H5 = "note.html";
    public static final String TIKU_RECORD_H5 = "record.html";

    public static long getExternalStorageFreeSpace() {
        // Counts the bytes free to the app on the external storage root; getAvailableBytes needs
        // API 18.
        StatFs stat = new StatFs(STORAGE_PATH);
        return stat.getAvailableBytes();
    }
}
