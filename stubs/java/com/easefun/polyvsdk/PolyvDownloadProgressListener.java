// Stand-in for the Polyv VOD SDK (com.easefun.polyvsdk): download callbacks.
package com.easefun.polyvsdk;

public interface PolyvDownloadProgressListener {
    void onDownload(long current, long total);
    void onDownloadSuccess();
    void onDownloadFail(PolyvDownloaderErrorReason errorReason);
}
