// Stand-in for the Polyv VOD SDK (com.easefun.polyvsdk): one downloader per video and definition.
package com.easefun.polyvsdk;

import java.util.HashMap;
import java.util.Map;

public class PolyvDownloaderManager {
    private static final Map<String, PolyvDownloader> DOWNLOADERS = new HashMap<>();
    private static int queueCount = 1;

    /**
     * The count is only stored and no downloader here reads it, so any number of downloads run at
     * once, whereas the library limits how many download together.
     */
    public static void setDownloadQueueCount(int count) { queueCount = count; }

    public static synchronized PolyvDownloader getPolyvDownloader(String vid, int bitrate) {
        return getPolyvDownloader(vid, bitrate, 0);
    }

    public static synchronized PolyvDownloader getPolyvDownloader(String vid, int bitrate, int fileType) {
        String key = vid + "_" + bitrate;
        PolyvDownloader d = DOWNLOADERS.get(key);
        if (d == null) DOWNLOADERS.put(key, d = new PolyvDownloader(vid, bitrate, false));
        return d;
    }

    public static synchronized PolyvDownloader clearPolyvDownload(String vid, int bitrate) {
        PolyvDownloader d = DOWNLOADERS.remove(vid + "_" + bitrate);
        if (d == null) d = new PolyvDownloader(vid, bitrate, false);
        d.stop();
        return d;
    }

    public static synchronized PolyvDownloader getPolyvPptDownloader(String vid) {
        String key = vid + "_ppt";
        PolyvDownloader d = DOWNLOADERS.get(key);
        if (d == null) DOWNLOADERS.put(key, d = new PolyvDownloader(vid, 0, true));
        return d;
    }

    public static synchronized void clearPolyvPptDownload(String vid) { DOWNLOADERS.remove(vid + "_ppt"); }
}
