/*
 * Callbacks a download component uses to report status codes, byte progress, SDK exceptions, a
 * video's duration and cancellation, most of them keyed by a video id.
 */
package com.galverel.ccdownload.download;

import com.bokecc.sdk.mobile.live.Exception.DWLiveException;

/**
 * 下载监听接口
 */
public interface DownloadListener {
    /**
     * 处理状态
     */
    public void handleStatus(String status, int code);

    /**
     * 下载进度
     */
    public void handleProcess(long processSize, long totalSize, String videoId);

    /**
     * 处理异常
     */
    public void handleException(DWLiveException e, int flag);

    /**
     * 返回视频时长
     */
    public void handleVideoLength(long length, String videoId);

    public void handleCancel(String videoId);
}
