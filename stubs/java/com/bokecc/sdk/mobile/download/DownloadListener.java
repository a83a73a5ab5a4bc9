// Stand-in for the BokeCC SDK (com.bokecc.sdk.mobile): download callbacks.
package com.bokecc.sdk.mobile.download;

import com.bokecc.sdk.mobile.exception.DreamwinException;

public interface DownloadListener {
    void handleProcess(long current, long total, String videoId);
    void handleException(DreamwinException exception, int status);
    void handleStatus(String videoId, int status);
    void handleCancel(String videoId);
}
