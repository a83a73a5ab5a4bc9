// Stand-in for the Polyv VOD SDK (com.easefun.polyvsdk): PPT download callbacks.
package com.easefun.polyvsdk.download.ppt;

public interface IPolyvDownloaderPptListener {
    void onProgress(int current, int total);
    void onSuccess();
    void onFailure(int errorReason);
}
