// Stand-in for the Polyv VOD SDK (com.easefun.polyvsdk): download callbacks (with the definition).
package com.easefun.polyvsdk.download.listener;

import com.easefun.polyvsdk.PolyvDownloaderErrorReason;

public interface IPolyvDownloaderProgressListener2 {
    void onDownload(long current, long total);
    void onDownloadSuccess(int bitrate);
    void onDownloadFail(PolyvDownloaderErrorReason errorReason);
}
