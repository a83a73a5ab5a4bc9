/*
 * Loads a video's PPT slides in one of two ways, reporting progress and outcome through one
 * VideoPPTDownloadListener: it either fetches the slide JSON online or downloads the PPT through
 * the SDK for offline use. The object is a singleton whose fields hold the single active request.
 * Each load first calls shutdown to cancel the previous one, then checks connectivity, reports
 * progress 0 and starts its work. Online results are computed on a background task and posted to
 * the main handler, and shutdown removes pending posts so a cancelled fetch delivers nothing
 * afterwards.
 */
package com.cyrevo.kaoyan.feature.player.ppt

import android.os.Handler
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.Utils
import com.easefun.polyvsdk.PolyvDownloader
import com.easefun.polyvsdk.PolyvDownloaderManager
import com.easefun.polyvsdk.download.ppt.IPolyvDownloaderPptListener
import com.easefun.polyvsdk.po.ppt.PolyvPptInfo
import com.easefun.polyvsdk.util.PolyvAPIHelper
import com.easefun.polyvsdk.video.PolyvVideoUtil
import com.cyrevo.kaoyan.feature.player.listener.VideoPPTDownloadListener
import java.util.concurrent.Future

/**
 * 视频 PPT 下载或处理对象
 * 帮助类，所有对象、方法必须都是静态实现方式
 */
object WdPPTDownloadTask {

    /**
     * Downloader of the current offline load; when it is non-null, shutdown knows that an SDK PPT
     * download may need clearing.
     */
    private var mDownloader: PolyvDownloader? = null

    /**
     * Handle of the background JSON fetch started by getOnlinePPT, kept so that shutdown can
     * cancel it while it is still running.
     */
    private var mPPTJsonFuture: Future<*>? = null

    /**
     * Main-thread handler; every online result is delivered through it, so those listener
     * callbacks run on the main thread.
     */
    private val mHandler: Handler = ThreadUtils.getMainHandler()

    /**
     * Video id of the offline download, needed by shutdown because the SDK clears PPT downloads by
     * vid; getOnlinePPT does not set it.
     */
    private var mVid: String? = null

    /**
     * PPT 加载，按照在线和离线状态获取方法
     */
    fun loadPPT(
        vid: String?,
        isOnline: Boolean,
        listenerVideo: VideoPPTDownloadListener?,
    ) {
        // Online mode only reads the PPT data from the server, while offline mode downloads the
        // PPT through the SDK and then validates the saved copy.
        if (isOnline) {
            getOnlinePPT(vid, listenerVideo)
        } else {
            downloadPPT(vid, listenerVideo)
        }
    }

    /**
     * 处理下载 PPT 方法
     */
    private fun downloadPPT(vid: String?, listenerVideo: VideoPPTDownloadListener?) {
        // Stopping any earlier load first keeps one request at a time, since every field here is
        // shared.
        shutdown()
        // Without a connection the listener gets failure code 199 before any progress report, and
        // nothing is started.
        if (!NetworkUtils.isConnected()) {
            listenerVideo?.onFail(vid, "网络异常", 199)
            return
        }
        listenerVideo?.onProgress(0)
        // Set before starting so shutdown can clear this download later; a null vid still reports
        // progress 0 but starts nothing.
        mVid = vid
        vid?.let { download(it, listenerVideo) }
    }

    /**
     * 下载
     */
    private fun download(vid: String, listenerVideo: VideoPPTDownloadListener?) {
        val downloader = PolyvDownloaderManager.getPolyvPptDownloader(vid)
        downloader.setPolyvDownloadPptListener(object : IPolyvDownloaderPptListener {
            /**
             * PPT下载进度回调
             */
            override fun onProgress(current: Int, total: Int) {
                // A zero total would make the division yield NaN or infinity, so such updates are
                // dropped.
                if (total == 0) {
                    return
                }
                // Converted to a whole percentage: current 3 of total 8 gives 37.5, which is
                // truncated to 37.
                listenerVideo?.onProgress((current * 1f / total * 100).toInt())
            }

            /**
             * PPT下载成功回调
             */
            override fun onSuccess() {
                // The finished download is re-checked locally; only result 1 with at least one
                // page counts as success, and anything else is reported as failure 129.
                val vo = PolyvVideoUtil.validatePpt(vid)
                if (vo.result == 1 && vo.pptInfo != null
                    && vo.pptInfo!!.pages.size > 0
                ) {
                    listenerVideo?.onProgress(100)
                    listenerVideo?.onSuccess(vid, vo.pptInfo!!)
                } else {
                    listenerVideo?.onFail(vid, "下载失败", 129)
                }
            }

            /**
             * PPT下载失败回调
             */
            override fun onFailure(errorReason: Int) {
                listenerVideo?.onFail(vid, "下载失败", errorReason)
            }
        })
        // Stored before start so that a shutdown right after this call can still clear the
        // download.
        mDownloader = downloader
        downloader.start(Utils.getApp())
    }

    /**
     * 在线方式获取，网络异常，获取标准数据检测是否成功，数据是否为空等
     */
    private fun getOnlinePPT(vid: String?, listenerVideo: VideoPPTDownloadListener?) {
        shutdown()
        if (!NetworkUtils.isConnected()) {
            listenerVideo?.onFail(vid, "网络异常", 199)
            return
        }
        listenerVideo?.onProgress(0)
        // The fetch and the parse run off the main thread; only the listener calls are posted
        // back.
        mPPTJsonFuture = PolyvAPIHelper.submitTask {
            val callBack = PolyvAPIHelper.getPPTJson(vid)
            if (callBack.isSuccess) {
                val pptInfo = PolyvPptInfo.format2PptInfo(vid, callBack.data)
                mHandler.post {
                    if (listenerVideo != null) {
                        // An empty page list is reported as failure 139 rather than success, which
                        // mirrors the page check on the offline path.
                        if (pptInfo.pages.size > 0) {
                            listenerVideo.onProgress(100)
                            listenerVideo.onSuccess(vid, pptInfo)
                        } else {
                            listenerVideo.onFail(vid, "空数据", 139)
                        }
                    }
                }
            } else {
                // On a failed request the response data is passed as the failure text, together
                // with the response code as the reason.
                mHandler.post { listenerVideo?.onFail(vid, callBack.data, callBack.responseCode) }
            }
        }
    }

    /**
     * 释放资源
     */
    fun shutdown() {
        // Dropping queued posts first keeps the results of a fetch cancelled here from reaching
        // the listener.
        mHandler.removeCallbacksAndMessages(null)
        if (mPPTJsonFuture != null) {
            if (!mPPTJsonFuture!!.isCancelled && !mPPTJsonFuture!!.isDone) {
                // cancel(true) interrupts the task if it is running; a future that is already
                // finished or cancelled is left as it is.
                mPPTJsonFuture!!.cancel(true)
                mPPTJsonFuture = null
            }
        }
        // The SDK download is cleared by vid, so mVid has to be set whenever mDownloader is.
        if (mDownloader != null) {
            mVid?.let {
                PolyvDownloaderManager.clearPolyvPptDownload(it)
                mDownloader = null
            }
        }
    }
}
