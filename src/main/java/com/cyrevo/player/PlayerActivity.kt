/*
 * Shows one video full screen. intentTo writes a video id, a user id and playback options into
 * Intent extras. onCreate reads them back using the same keys and defaults, makes a WdPlayerView
 * the whole content and passes the values to it. The lifecycle overrides only wrap the superclass
 * calls with NBS tracing hooks: a begin or report call comes before super and an end call after
 * it.
 */
package com.cyrevo.player

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import androidx.appcompat.app.AppCompatActivity
import com.easefun.polyvsdk.PolyvBitRate
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit
import com.cyrevo.kaoyan.feature.player.WdPlayerView
import com.cyrevo.kaoyan.feature.player.utils.PlayerUtils
import me.jessyan.autosize.internal.CancelAdapt

class PlayerActivity : AppCompatActivity(), CancelAdapt {

    companion object {
        private val TAG = PlayerActivity::class.java.simpleName

        /**
         * These extra keys are shared by intentTo, which writes them, and onCreate, which reads
         * them; if a key changes on one side only, onCreate silently falls back to its default.
         */
        private const val PLAYER_PARAMS_ID = "video_id"
        private const val PLAYER_PARAMS_BITRATE = "video_bitrate"
        private const val PLAYER_PARAMS_PLAY_NOW = "video_play_now"
        private const val PLAYER_PARAMS_TITLE = "video_title"
        private const val PLAYER_PARAMS_LOCAL = "video_local"
        private const val PLAYER_PARAMS_MOBILE = "video_allow_mobile"
        private const val PLAYER_PARAMS_USER_ID = "user_id"
        private const val PLAYER_PARAMS_EVALUATE = "video_evaluate"
        private const val PLAYER_PARAMS_COMPENSATE = "video_compensate"

        /**
         * The defaults here match the ones onCreate passes to getIntExtra and getBooleanExtra, so
         * leaving out an argument acts the same as a missing extra; for example, videoPlayNow is
         * true and videoIsLocal is false either way.
         */
        fun intentTo(context: Context,
                     videoId: String,
                     userId: String,
                     videoBitrate: Int = PolyvBitRate.ziDong.num,
                     videoTitle: String? = null,
                     videoPlayNow: Boolean = true,
                     videoIsLocal: Boolean = false,
                     videoPlayOnMobile: Boolean = false,
                     videoEvaluate: Boolean = false,
                     videoCompensate: Boolean = false) {
            val intent = Intent(context, PlayerActivity::class.java)
            intent.putExtra(PLAYER_PARAMS_ID, videoId)
            intent.putExtra(PLAYER_PARAMS_USER_ID, userId)
            // A null title is still stored, so getStringExtra returns null for it later.
            intent.putExtra(PLAYER_PARAMS_TITLE, videoTitle)
            intent.putExtra(PLAYER_PARAMS_BITRATE, videoBitrate)
            intent.putExtra(PLAYER_PARAMS_PLAY_NOW, videoPlayNow)
            intent.putExtra(PLAYER_PARAMS_LOCAL, videoIsLocal)
            intent.putExtra(PLAYER_PARAMS_MOBILE, videoPlayOnMobile)
            intent.putExtra(PLAYER_PARAMS_EVALUATE, videoEvaluate)
            intent.putExtra(PLAYER_PARAMS_COMPENSATE, videoCompensate)
            context.startActivity(intent)
        }
    }

    @JvmField
    var _nbs_trace: NBSTraceUnit? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Tracing starts before super.onCreate so the whole creation is covered, and both exits
        // from onCreate call activityCreateEndIns to close it.
        NBSTraceEngine.startTracing(javaClass.name)

        super.onCreate(savedInstanceState)
        
        PlayerUtils.hideBar(this)

        // The player view fills the window and is set before the extras are checked, so with no
        // video id the screen still shows an unconfigured player.
        val player = WdPlayerView(this, null, this)
        setContentView(player)

        var videoId: String? = intent.getStringExtra(PLAYER_PARAMS_ID)
        val videoBitrate: Int = intent.getIntExtra(PLAYER_PARAMS_BITRATE,
                PolyvBitRate.ziDong.num)
        val videoTitle: String? = intent.getStringExtra(PLAYER_PARAMS_TITLE)
        val userId: String? = intent.getStringExtra(PLAYER_PARAMS_USER_ID)

        val videoPlayNow: Boolean = intent.getBooleanExtra(PLAYER_PARAMS_PLAY_NOW, true)
        val videoIsLocal: Boolean = intent.getBooleanExtra(PLAYER_PARAMS_LOCAL, false)
        val videoAllowMobile: Boolean = intent.getBooleanExtra(PLAYER_PARAMS_MOBILE, false)

        val videoEvaluate = intent.getBooleanExtra(PLAYER_PARAMS_EVALUATE, false)
        val videoCompensate = intent.getBooleanExtra(PLAYER_PARAMS_COMPENSATE, false)

        // A missing or empty id skips setVideoParams; the trace is still closed before returning.
        if (videoId.isNullOrEmpty()) {
            NBSAppInstrumentation.activityCreateEndIns()
            return
        }

        // Here the local flag comes before the play-now flag, which is a different order from
        // intentTo's parameters.
        player.setVideoParams(videoId, videoBitrate, videoTitle, videoIsLocal, videoPlayNow, videoAllowMobile, userId)
        NBSAppInstrumentation.activityCreateEndIns()
    }

    /**
     * The key press is recorded, then the default handling still runs, so its return value is the
     * superclass's.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        NBSActionInstrumentation.onKeyDownAction(keyCode, javaClass.name)
        return super.onKeyDown(keyCode, event)
    }

    override fun onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(javaClass.name)
        super.onRestart()
        NBSAppInstrumentation.activityRestartEndIns()
    }

    override fun onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(javaClass.name)
        super.onResume()
        NBSAppInstrumentation.activityResumeEndIns()
    }

    /**
     * Start and stop are reported to the state monitor before super; unlike the other hooks,
     * onStop has no end call after super.
     */
    override fun onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(javaClass.name)
        super.onStart()
        NBSAppInstrumentation.activityStartEndIns()
    }

    override fun onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(javaClass.name)
        super.onStop()
    }
}
