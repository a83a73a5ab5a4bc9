/*
 * Sets up the push SDK and manages a "userId" alias bound to this device. preInit configures the
 * ACCS client and pre-initialises the SDK. init starts the SDK, applies the notification settings
 * from pushAdvancedFunction and registers the device. An alias request made before registration
 * succeeds goes through init, and init's success callback calls setAlias again to finish the
 * binding. The other helpers wrap process, notification-permission and app-start checks.
 */
package com.cyrevo.kaoyan.push

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.taobao.accs.ACCSClient
import com.taobao.accs.AccsClientConfig
import com.taobao.agoo.TaobaoRegister
import com.umeng.commonsdk.UMConfigure
import com.umeng.commonsdk.utils.UMUtils
import com.umeng.message.IUmengRegisterCallback
import com.umeng.message.PushAgent
import com.umeng.message.UmengMessageHandler
import com.umeng.message.UmengNotificationClickHandler
import com.umeng.message.entity.UMessage
import kotlin.jvm.JvmStatic

object PushHelper {

    val TAG = PushHelper::class.java.simpleName

    /**
     * Set only in the register onSuccess callback and never cleared here. Once true, init returns
     * at once and setAlias adds the alias directly instead of registering first.
     */
    private var mRegisterSuccess = false

    val key = "YOUR_UMENG_APP_KEY"

    private val masterSecret = "YOUR_UMENG_MASTER_SECRET"

    /**
     * The same value is the ACCS app secret in preInit and the secret passed to UMConfigure.init.
     */
    private val messageSecret = "YOUR_UMENG_MESSAGE_SECRET"

    /**
     * Builds an ACCS client whose app key is the given key with the literal "umeng:" prefix, and
     * gives it the "default" tag. The register library is pointed at that same tag before
     * UMConfigure.preInit runs. Any exception is printed and swallowed, so the caller carries on
     * and init can still be attempted.
     */
    @JvmStatic
    fun preInit(context: Context, key: String, channel: String? = null) {

        val channelId: String? = UMUtils.getChannel(context.applicationContext)

        Log.i(TAG, "channel -->  $channel")

        Log.i(TAG, "预初始化 sdk ")

        try {
            ACCSClient.init(context.applicationContext, AccsClientConfig.Builder().apply {
                setAppKey("umeng:$key")
                setAppSecret(messageSecret)
                setTag("default")
            }.build())

            TaobaoRegister.setAccsConfigTag(context, "default")

            UMConfigure.preInit(
                context,
                key,
                channel
            )

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * A process-wide flag, so createNotificationChannel runs only for the first notification built
     * on Android 8 and later.
     */
    var mChannelSet = false

    /**
     * Returns without calling success if registration has already succeeded, so a repeat call does
     * nothing. success is reached only through setAlias, so it fires only when an alias was given
     * and registration succeeded; a failure is only logged.
     */
    @JvmStatic
    fun init(
        context: Context, key: String, channel: String = "wendu360",
        alias: String? = null,
        success: ((isSuccess: Boolean) -> Unit)? = null
    ) {
        Log.i(TAG, "开始初始化 sdk ")

        if (mRegisterSuccess) {
            Log.i(TAG, "sdk 注册已经成功了，无需注册")
            return
        }

        //初始化组件化基础库, 所有友盟业务SDK都必须调用此初始化接口。
        UMConfigure.init(
            context.applicationContext,
            key,
            channel,
            UMConfigure.DEVICE_TYPE_PHONE,
            messageSecret
        )

        val pushAgent = PushAgent.getInstance(context.applicationContext)
        pushAdvancedFunction(context.applicationContext, pushAgent)

        pushAgent.register(object : IUmengRegisterCallback {
            override fun onSuccess(deviceToken: String) {//注册成功会返回device token
                // This is set before setAlias runs, so that call takes the addAlias branch instead
                // of calling init again.
                mRegisterSuccess = true

                Log.i(TAG, "deviceToken -->  $deviceToken")

                if (alias != null) {
                    setAlias(context, alias, success)
                }
            }

            override fun onFailure(code: String?, desc: String?) {
                Log.i(TAG, "register failure --> code:$code , desc:$desc")
            }
        })
    }

    /**
     * Binds the alias with type "userId" and passes only the boolean result to success. Before
     * registration has succeeded, it hands the alias to init instead, using the default key and
     * the context's channel. The chain is setAlias, init, register, onSuccess, setAlias, addAlias.
     */
    @JvmStatic
    fun setAlias(
        context: Context,
        alias: String,
        success: ((isSuccess: Boolean) -> Unit)? = null
    ) {
        if (mRegisterSuccess) {
            PushAgent.getInstance(context.applicationContext)
                .addAlias(alias, "userId") { isSuc, message -> success?.invoke(isSuc) }
        } else {//尚未注册成功
            val channel = UMUtils.getChannel(context)
            init(context, key, channel, alias, success)
        }
    }

    /**
     * Unlike setAlias, this does not check mRegisterSuccess before removing the "userId" alias.
     */
    @JvmStatic
    fun deleteAlias(
        context: Context,
        alias: String,
        success: ((isSuccess: Boolean) -> Unit)? = null
    ) {
        PushAgent.getInstance(context.applicationContext)
            .deleteAlias(alias, "userId") { isSuc, message -> success?.invoke(isSuc) }
    }

    /**
     * init calls this with the application context, so channelName is read from that context's
     * resources.
     */
    private fun pushAdvancedFunction(context: Context, pushAgent: PushAgent) {

        val channelName = context.getString(R.string.push_channel_course)

        // 显示的通知条数
        pushAgent.setDisplayNotificationNumber(0)
        pushAgent.resourcePackageName = "com.cyrevo.kaoyan.push"
        pushAgent.notificationPlayLights = 1 // 灭屏时，呼吸灯是否闪烁
        pushAgent.notificationPlayVibrate = 1 // 震动的提醒方式
        pushAgent.muteDurationSeconds = 10

        pushAgent.notificationChannelName = channelName

        // The message and custom-message overrides keep the default handling and then log the raw
        // payload.
        pushAgent.messageHandler = object : UmengMessageHandler() {
            override fun dealWithNotificationMessage(context: Context, message: UMessage) {
                super.dealWithNotificationMessage(context, message)
                Log.i(TAG, "notification receiver: ${message.raw}")
            }

            // Builds every notification here. On Android 8 and later it creates the "high_system"
            // channel with high importance once, then builds on it. Older versions use the builder
            // without a channel. The notification takes its title, text and ticker from the
            // message and cancels itself when tapped.
            override fun getNotification(context: Context, message: UMessage): Notification {
                Log.i(TAG, "getNotification : ${message.raw}")
                val builder: NotificationCompat.Builder
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

                    if (!mChannelSet) {
                        mChannelSet = true
                        val channel =
                            NotificationChannel(
                                "high_system",
                                channelName,
                                NotificationManager.IMPORTANCE_HIGH
                            )
                        (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).createNotificationChannel(
                            channel
                        )
                    }

                    builder = NotificationCompat.Builder(context, "high_system")

                } else {
                    builder = NotificationCompat.Builder(context)
                }

                val mNotification =
                    builder
                        .setPriority(NotificationCompat.PRIORITY_MAX)
                        .setShowWhen(true)
                        .setContentTitle(message.title)
                        .setContentText(message.text)
                        .setSmallIcon(getSmallIconId(context, message))
                        .setTicker(message.ticker)
                        .setAutoCancel(true)
                        .build()

                return mNotification
            }

            override fun dealWithCustomMessage(context: Context, msg: UMessage) {
                super.dealWithCustomMessage(context, msg)
                Log.i(TAG, "custom receiver: ${msg.raw}")
            }
        }


        // 通知点击处理：保留默认行为并记录日志
        pushAgent.notificationClickHandler =
            object : UmengNotificationClickHandler() {

                override fun openActivity(context: Context, msg: UMessage) {
                    super.openActivity(context, msg)
                    Log.i(TAG, "click openActivity: ${msg.raw}")

                }

                override fun launchApp(context: Context, msg: UMessage) {
                    super.launchApp(context, msg)
                    Log.i(TAG, "click launchApp: ${msg.raw}")

                }

                override fun dismissNotification(context: Context, msg: UMessage) {
                    super.dismissNotification(context, msg)
                    Log.i(TAG, "click dismissNotification: ${msg.raw}")
                }
            }
    }

    /**
     * Checks, on the application context, whether the current process is the app's main process.
     */
    @JvmStatic
    fun isMainProcess(context: Context): Boolean {
        return UMUtils.isMainProgress(context.applicationContext)
    }

    @JvmStatic
    fun notificationsEnabled(context: Context): Boolean {
        return NotificationManagerCompat.from(context.applicationContext)
            .areNotificationsEnabled()
    }

    /**
     * Unlike the other helpers, this passes the given context rather than its application context.
     */
    @JvmStatic
    fun monitorAppStat(context: Context) {
        PushAgent.getInstance(context).onAppStart()
    }

}
