/*
 * Receives PPT loading results: progress as a percentage, then either success with the parsed PPT
 * or failure with text and a numeric reason.
 */
package com.cyrevo.kaoyan.feature.player.listener

import com.easefun.polyvsdk.po.ppt.PolyvPptInfo

interface VideoPPTDownloadListener {

    /**
     * PPT下载成功回调
     */
    fun onSuccess(vid: String?, ppt: PolyvPptInfo)

    /**
     * PPT下载进度回调
     */
    fun onProgress(progress: Int)

    /**
     * PPT下载失败回调
     */
    fun onFail(vid: String?, tips: String, reason: Int)

}
