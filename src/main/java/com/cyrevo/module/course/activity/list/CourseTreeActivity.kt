/*
 * Shows the catalog of one product as a two-level list and starts playback or download of its
 * lessons. initView reads the product id, name and a CourseOnlineResponse from the intent.
 * initData asks the presenter for the catalog, and onGetCatalogSuccess turns the flat reply into
 * first- and second-level nodes for CourseTreeAdapter. Adapter taps either play a finished local
 * download or request room parameters; the presenter's callbacks then lead to on-demand play,
 * on-demand download, or the live path (Polyv token check, live status request, live room launch).
 * The EventBus registration made in initView is undone in onDestroy, which also disposes the token
 * request.
 */
package com.cyrevo.module.course.activity.list

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.PermissionUtils
import com.chad.library.adapter.base.entity.node.BaseNode
import com.easefun.polyv.businesssdk.PolyvChatDomainManager
import com.easefun.polyv.businesssdk.model.chat.PolyvChatDomain
import com.easefun.polyv.businesssdk.service.PolyvLoginManager
import com.easefun.polyv.businesssdk.vodplayer.PolyvVodSDKClient
import com.easefun.polyv.cloudclass.config.PolyvLiveSDKClient
import com.easefun.polyv.cloudclass.model.PolyvLiveStatusVO
import com.easefun.polyv.cloudclass.net.PolyvApiManager
import com.easefun.polyv.foundationsdk.net.PolyvResponseBean
import com.easefun.polyv.foundationsdk.net.PolyvResponseExcutor
import com.easefun.polyv.foundationsdk.net.PolyvrResponseCallback
import com.easefun.polyv.linkmic.PolyvLinkMicClient
import com.gyf.immersionbar.ImmersionBar
import com.cyrevo.kaoyan.R
import com.cyrevo.kaoyan.app.base.MyApp
import com.cyrevo.kaoyan.common.widget.NavBarView
import com.cyrevo.kaoyan.course.data.local.course.CourseOnlineResponse
import com.cyrevo.kaoyan.dialog.TwoBtnDialog
import com.cyrevo.kaoyan.manager.DownloadManager
import com.cyrevo.kaoyan.manager.EBRefreshDownload
import com.cyrevo.kaoyan.manager.LessonManager
import com.cyrevo.kaoyan.spf.UserSPF
import com.cyrevo.kaoyan.ui.activity.cloudclass.PolyvCloudClassHomeNewActivity2
import com.cyrevo.kaoyan.ui.activity.myself.setting.SettingActivity
import com.cyrevo.kaoyan.utils.Tools
import com.cyrevo.module.course.activity.CoursePlayerRoomAc
import com.cyrevo.module.course.activity.list.adapter.CourseTreeAdapter
import com.cyrevo.module.course.activity.list.adapter.CourseTreeType
import com.cyrevo.module.course.activity.list.entity.CourseFirstEntity
import com.cyrevo.module.course.activity.list.entity.CourseSecondEntity
import com.cyrevo.module.course.model.MyClassCatalogData
import com.cyrevo.module.course.model.MyLessonList
import com.cyrevo.module.course.model.RoomBean
import com.cyrevo.module.course.utils.CourseUtils
import com.cyrevo.network_mvp.childmvp.model.Course
import com.cyrevo.network_mvp.childmvp.model.CourseDetailBean
import com.cyrevo.network_mvp.childmvp.model.Lesson
import com.cyrevo.network_mvp.childmvp.model.LessonBean
import com.cyrevo.network_mvp.childmvp.presenter.MyClassCatalogPresenter
import com.cyrevo.network_mvp.childmvp.view.IMyClassCatalogView
import com.cyrevo.player.ParamsInitBean
import io.reactivex.disposables.Disposable
import java.io.Serializable
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Implements IMyClassCatalogView so the presenter created in createPresenter can deliver catalog
 * and room replies to the on...Success callbacks below.
 */
class CourseTreeActivity : com.cyrevo.kaoyan.ui.base.BaseActivity<MyClassCatalogPresenter>(), IMyClassCatalogView {

    private lateinit var mNavBarView: NavBarView

    private lateinit var mRecyclerView: RecyclerView

    /**
     * Stays -1 until initView reads the "productid" extra. It is the id for every presenter
     * request and the source of the packageId saved with downloads.
     */
    private var mProductId: Long = -1L

    private var mProductName: String? = null

    /**
     * Read with as?, so a missing or differently typed extra leaves it null. A download is then
     * saved without service date, package name or image.
     */
    private var mCurrentEntity: CourseOnlineResponse? = null

    private lateinit var mCourseTreeAdapter: CourseTreeAdapter

    /**
     * Built on first use by showSystemDialog; its confirm button opens the app details settings
     * screen.
     */
    private var mSystemDialog: TwoBtnDialog? = null

    //网络权限
    private var mTwoBtnDialog: TwoBtnDialog? = null

    //保利威视请求的回调
    private var mTokenDisposable: Disposable? = null

    /**
     * Set from every live room reply before any status check, so it can hold a rejected room or
     * null.
     */
    private var mRoomResult: RoomBean? = null

    //下载
    private lateinit var mDownloadManager: DownloadManager

    /**
     * Lazy, so the manager is only built on first use, after the activity exists.
     */
    private val mLessonManager: LessonManager by lazy {
        LessonManager(this)
    }

    /**
     * Lesson from the most recent DOWNLOAD tap. The room reply does not carry the lesson, so
     * dianboDownloadLogic reads it back from here.
     */
    private var mDownloadLesson: MyLessonList? = null

    override fun createPresenter(): MyClassCatalogPresenter = MyClassCatalogPresenter(this)

    override fun injectTarget(): View? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Tracing hooks run around super.onCreate. The lifecycle overrides that follow only wrap
        // their super calls the same way and add no behaviour of their own.
        com.networkbench.agent.impl.instrumentation.NBSTraceEngine.startTracing(this.javaClass.getName())
        super.onCreate(savedInstanceState)
        com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation.activityCreateEndIns();
    }

    override fun onKeyDown(keyCode: Int, event: android.view.KeyEvent?): Boolean {
        com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation.onKeyDownAction(keyCode, this.javaClass.getName())
        return super.onKeyDown(keyCode, event)
    }

    override fun onRestart() {
        com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation.activityRestartBeginIns(this.javaClass.getName())
        super.onRestart()
        com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation.activityRestartEndIns()
    }


    override fun onResume() {
        com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation.activityResumeBeginIns(this.javaClass.getName())
        super.onResume()
        com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation.activityResumeEndIns()
    }


    override fun onStart() {
        com.networkbench.agent.impl.background.NBSApplicationStateMonitor.getInstance().activityStarted(this.javaClass.getName())
        super.onStart()
        com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation.activityStartEndIns();
    }

    override fun onStop() {
        com.networkbench.agent.impl.background.NBSApplicationStateMonitor.getInstance().activityStopped(this.javaClass.getName())
        super.onStop()
    }



    override fun provideContentViewId(): Int = R.layout.activity_course_tree

    /**
     * Order matters: views are looked up before the title is set, and the adapter is built before
     * the RecyclerView and download listener use it.
     */
    override fun initView() {
        super.initView()

        //状态栏处理
        ImmersionBar.with(this).run {
            statusBarColorInt(Color.WHITE)
            statusBarDarkFont(true)
            fitsSystemWindows(true)
        }.init()

        //注册EventBus
        EventBus.getDefault().register(this)

        mNavBarView = findViewById<NavBarView>(R.id.navBar)!!
        mRecyclerView = findViewById<RecyclerView>(R.id.recyclerview)!!

        // Passing the field as the default keeps -1 when the extra is absent.
        mProductId = intent.getLongExtra("productid", mProductId)
        mProductName = intent.getStringExtra("productname")
        mCurrentEntity = intent.getParcelableExtra<Parcelable>("currentEntity") as? CourseOnlineResponse

        mNavBarView.title = mProductName
        mNavBarView.setLeftInvoke {
            finish()
        }

        // Every row tap arrives here with its type and lesson. Types other than PLAY and DOWNLOAD
        // are ignored.
        mCourseTreeAdapter = CourseTreeAdapter { type: CourseTreeType, myLessonList: MyLessonList ->
            when (type) {
                CourseTreeType.PLAY -> {
                    // The network check has already shown a toast or dialog when it returns false.
                    if (!checkNetworkPlayer()) return@CourseTreeAdapter
                    val downloads: Lesson? = mLessonManager.getDownloads(myLessonList.lessonid)
                    // A local record with status 4 plays straight from the database through
                    // intentPlayer. A missing record or any other status asks the server for a
                    // room with the play flag set.
                    if (downloads != null && downloads.status == 4) {
                        intentPlayer(downloads)
                    } else {
                        //播放的时候，重新请求
                        getRoomParams(myLessonList, true)
                    }
                }

                CourseTreeType.DOWNLOAD -> {
                    // Stored before the request because the room reply that triggers the download
                    // does not include the lesson.
                    mDownloadLesson = myLessonList
                    getRoomParams(myLessonList, false)
                }

                else -> {
                }
            }
        }
        mRecyclerView.layoutManager = LinearLayoutManager(this)
        mRecyclerView.adapter = mCourseTreeAdapter

        //下载
        mDownloadManager = DownloadManager.getInstance(applicationContext)
        // Both listener arguments are ignored; any status change redraws the whole list so rows
        // show current download state.
        mDownloadManager.setOnDownloadStatusListener { _, _ ->
            mCourseTreeAdapter.notifyDataSetChanged()
        }

    }

    override fun initData() {
        super.initData()
        // The reply arrives in onGetCatalogSuccess on success.
        mPresenter.getMyClassCatalogList(mProductId)
    }

    /**
     * Example: items {id 10, parentid 0}, {id 11, parentid 10}, {id 12, parentid 11} give one
     * first-level node 11 holding one second-level node 12. Items nested deeper than that are not
     * attached anywhere.
     */
    override fun onGetCatalogSuccess(result: List<MyClassCatalogData>?) {
        result ?: return
        // The first item with parentid 0 is treated as the root of the tree.
        val onlyZeroLessonType: MyClassCatalogData? = result.firstOrNull { it.parentid == 0 }
        //判断是否有直接到课时的课程
        if (onlyZeroLessonType != null) {
            // A root that carries lessons itself is shown as a flat lesson list, and the rest of
            // the catalog is not used.
            if (onlyZeroLessonType.lessonList.isNotEmpty()) {
                mCourseTreeAdapter.setNewInstance(onlyZeroLessonType.lessonList as MutableList<BaseNode>)
                return
            }
        }
        //移除parentid == 0 的
        (result as MutableCollection<MyClassCatalogData?>).remove(onlyZeroLessonType)
        // Without a root nothing is set, so the adapter keeps whatever it showed before.
        if (onlyZeroLessonType == null) return
        //找到parentid == 0 的目录下的一级目录
        val courseFirstList: Collection<MyClassCatalogData> = result.filter {
            it.parentid == onlyZeroLessonType.id
        }

        //从上到下的每一级的封装实体类
        val courseFirstEntityList = mutableListOf<BaseNode>()

        //一级目录
        for (courseFirst: MyClassCatalogData in courseFirstList) {
            //一级目录封装实体类
            val courseFirstEntity = CourseFirstEntity()
            courseFirstEntity.id = courseFirst.id
            courseFirstEntity.name = courseFirst.name
            courseFirstEntity.parentId = courseFirst.parentid
            //直播
            courseFirstEntity.lessonId = courseFirst.lessonid
            courseFirstEntity.lessonType = courseFirst.lessontype
            courseFirstEntity.courseStart = courseFirst.classtimebegin
            courseFirstEntity.courseEnd = courseFirst.classtimeend
            //课节列表
            courseFirstEntity.course = courseFirst.lessonList

            //找到一级目录下parentid == id的
            val courseSecondList: Collection<MyClassCatalogData> = result.filter {
                it.parentid == courseFirstEntity.id
            }
            val courseNd = mutableListOf<CourseSecondEntity>()
            //二级目录
            for (courseSecond: MyClassCatalogData in courseSecondList) {
                val courseSecondEntity = CourseSecondEntity()
                //二级目录内容
                courseSecondEntity.id = courseSecond.id
                courseSecondEntity.name = courseSecond.name
                courseSecondEntity.parentId = courseSecond.parentid
                //直播
                courseSecondEntity.lessonId = courseSecond.lessonid
                courseSecondEntity.lessonType = courseSecond.lessontype
                courseSecondEntity.courseStart = courseSecond.classtimebegin
                courseSecondEntity.courseEnd = courseSecond.classtimeend
                courseSecondEntity.course = courseSecond.lessonList
                courseNd.add(courseSecondEntity)
            }
            //保存二级目录
            courseFirstEntity.courseNode = courseNd.toMutableList()
            //保存一级目录
            courseFirstEntityList.add(courseFirstEntity)
        }
        // Replaces the adapter data in one call, so the list redraws once.
        mCourseTreeAdapter.setNewInstance(courseFirstEntityList.toMutableList())
    }

    /**
     * Decoding failure (null) ends the request silently. Exceptions from decoding or from either
     * branch are only printed, with no message to the user.
     */
    override fun onGetDianBoRoomSuccess(result: RoomBean?, isPlayerOrDownload: Boolean) {
        try {
            val paramsInitBean = CourseUtils.decodeInitParams(this, result)
            paramsInitBean ?: return
            if (isPlayerOrDownload) {
                dianBoPlayerLogic(result, paramsInitBean)
            } else {
                dianboDownloadLogic(result, paramsInitBean)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * 点播下载logic
     */
    private fun dianboDownloadLogic(result: RoomBean?, paramsInitBean: ParamsInitBean) {
        // Stops before anything is stored when the network rules refuse downloading.
        if (!checkNetworkDownload()) return
        if (mDownloadLesson != null) {
            val downLessonId = mDownloadLesson!!.lessonid
            val dbLesson = mLessonManager.getDownloads(downLessonId)
            // The toast only informs the user; the steps below run whether or not a record exists.
            if (dbLesson != null) {
                showToastShort("已加入下载队列")
            }
        }
        //请求成功，用户自己请求的小班点播，创建自己存储实体类
        result?.let {
            //所有的请求网络都要保存一次
            it.paramsInitBean = paramsInitBean
            //所有的网络请求都要存储这个参数实体类
            if (it.companion.toInt() == 30) {
                // For the class account (companion 30), the decoded params are also set app-wide
                // through MyApp.
                MyApp.getInstance().setMoreAccount_initBean(paramsInitBean)
            }
            //保存课程
            val productIdLong = mProductId
            val pidsString = productIdLong.toString()
            // Example: productId 1000012345 gives "12345", then packageId 12345. A productId of
            // five digits or fewer yields an empty or failing substring, and the exception is
            // caught in onGetDianBoRoomSuccess.
            val packageIdString = pidsString.substring(5)//去掉课程id的前5位
            val course = CourseDetailBean()
            course.packageId = packageIdString.toInt()
            mCurrentEntity?.let { currentEntity ->
                val date = currentEntity.dateEnd
                // The service date is the text before the first space of dateEnd. A dateEnd
                // without a space gives index -1, and the substring exception is caught in
                // onGetDianBoRoomSuccess.
                val index = currentEntity.dateEnd.indexOf(" ")//返回指定值第一次出现的下标
                val subDate = date.substring(0, index)
                /** 课程的有效时间 */
                course.serviceDate = subDate
                course.packageName = currentEntity.productName
                course.imagePath = currentEntity.image?.small ?: ""
            }
            // Every course saved from this screen is flagged live, whatever the lesson type.
            course.isLive = true
            // The course bean goes to LessonManager before the lesson row is inserted.
            mLessonManager.getCourse(course)

            //保存课节
            val lessonBeanData = LessonBean()
            // Companion 30 stores lessonType 2 with polyVid; any other companion stores lessonType
            // 1 with ccVid, per the comments below.
            if (it.companion.toInt() == 30) {
                //班级点播
                lessonBeanData.lessonType = 2
                lessonBeanData.polyVid = it.param.vid
            } else {
                //VHALL、CC
                lessonBeanData.lessonType = 1
                lessonBeanData.ccVid = it.param.vid
            }
            lessonBeanData.packageId = packageIdString.toInt()
            // The same replay user id fills both the CC and the Polyv uid fields.
            lessonBeanData.ccUid = paramsInitBean.replay_User_ID
            lessonBeanData.polyUid = paramsInitBean.replay_User_ID
            lessonBeanData.lessonId = it.id
            lessonBeanData.lessonName = it.name
            // A null result skips the download entirely.
            val lesson = mLessonManager.insertLesson_intoExecute(lessonBeanData)
            lesson?.let { lesson: Lesson ->
                //下载
                executeDownLoad(lesson, it)
            }
        }
    }

    /**
     * 下载
     */
    private fun executeDownLoad(download: Lesson, lessonResult: RoomBean) {
        //判断正在下载还是已经下载
        if (!mDownloadManager.getDownloadStatue(download._id.toLong())) {
            showToastShort("同时只能下载" + UserSPF.getInstance().downloadCount + "个课件")
            return
        }
        // Status 3 is set on the object and through the manager, so the redraw below and the
        // stored state agree before the download starts.
        download.status = 3
        mDownloadManager.updateStatus(3, download._id)
        // Type 1 uses the CC path. Type 2 uses the Polyv path with the params stored on the
        // RoomBean in dianboDownloadLogic. Other types only get the status change.
        when (download.type) {
            1 -> {
                mDownloadManager.executeCCVid(download)
            }
            2 -> {
                mDownloadManager.executePyVid(download, lessonResult.paramsInitBean)
            }
            else -> {
            }
        }
        // Redraws the list so the row shows its new download state at once.
        mCourseTreeAdapter.notifyDataSetChanged()
    }


    /**
     * 点播播放logic
     */
    private fun dianBoPlayerLogic(result: RoomBean?, paramsInitBean: ParamsInitBean) {
        //点播
        result ?: return
        //班级账号是"30"
        if (result.companion.toInt() == 30) {
            MyApp.getInstance().setMoreAccount_initBean(paramsInitBean)
        }
        val intent = Intent(this, CoursePlayerRoomAc::class.java)
        // The whole RoomBean goes to the player as a Serializable extra; the cast requires
        // RoomBean to be Serializable at runtime.
        intent.putExtra("roomBean", result as Serializable)
        startActivity(intent)
    }


    /**
     * The play/download flag is not read; every usable live room goes to the token check.
     */
    override fun onGetZhiBoRoomSuccess(result: RoomBean?, isPlayerOrDownload: Boolean) {
        //直播
        mRoomResult = result
        // A null room, or status 6 or 7, ends the request without any message.
        if (result == null || result.status == 6 || result.status == 7) {
            return
        }
        if (result.status == 1) {
            showToastShort("直播间在课程开始一小时前开放")
            return
        }
        try {
            // Decoding failure (null) ends the request silently. Exceptions are only printed.
            val initBean = CourseUtils.decodeInitParams(this, result)
            initBean ?: return
            //请求成功，用户自己请求的小班点播
            val userid = initBean.userID
            val liveAppid = initBean.live_AppID
            val liveAppSecret = initBean.live_AppSecret
            val channelId = result.param.channelNum
            // The user id, app id and secret come from the decoded params; the channel comes from
            // the room itself.
            checkToken(result, userid, liveAppid, liveAppSecret, channelId)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Validates the user id, then asks Polyv to check the login token. Only a non-null chat domain
     * continues: the app id and secret go to the link-mic, live and VOD clients, the live status
     * is requested, and the chat domain is stored.
     */
    private fun checkToken(
        result: RoomBean, userid: String?, liveAppid: String, liveAppSecret: String, channelId: String
    ) {
        if (null == userid || userid.isEmpty()) {
            showToastShort("直播间userid为空")
            return
        }
        // Kept so onDestroy can dispose the request if the activity closes first.
        mTokenDisposable = PolyvLoginManager.checkLoginToken(userid, liveAppSecret,
            liveAppid, channelId, null, object : PolyvrResponseCallback<PolyvChatDomain>() {
                override fun onSuccess(polyvChatDomain: PolyvChatDomain?) {
                    if (null != polyvChatDomain) {
                        PolyvLinkMicClient.getInstance().setAppIdSecret(liveAppid, liveAppSecret)
                        PolyvLiveSDKClient.getInstance().setAppIdSecret(liveAppid, liveAppSecret)
                        PolyvVodSDKClient.getInstance().initConfig(liveAppid, liveAppSecret)
                        //请求直播状态
                        requestLiveStatus(result, userid, channelId)
                        PolyvChatDomainManager.getInstance().setChatDomain(polyvChatDomain)
                    }
                }

                override fun onFailure(responseData: PolyvResponseBean<PolyvChatDomain>?) {
                    // Failures and errors show the server or exception message as a toast; a null
                    // argument shows nothing.
                    super.onFailure(responseData)
                    responseData ?: return
                    showToastShort(responseData.message)
                }

                override fun onError(e: Throwable?) {
                    super.onError(e)
                    e ?: return
                    showToastShort(e.message)
                }
            })

    }

    /**
     * 请求直播状态
     */
    internal fun requestLiveStatus(result: RoomBean, userid: String, channelId: String) {
        val obs = PolyvApiManager.getPolyvLiveStatusApi().geLiveStatusJson(channelId)
        PolyvResponseExcutor.excuteUndefinData(obs, object :
            PolyvrResponseCallback<PolyvLiveStatusVO<Any>>() {
            override fun onSuccess(status: PolyvLiveStatusVO<Any>) {
                val data: String = status.data
                val split: List<String> = data.split(",")
                val isAlone: Boolean = "alone" == split[1]
                startActivityForLive(isAlone, result, userid, channelId)
            }

            override fun onFailure(responseData: PolyvResponseBean<PolyvLiveStatusVO<Any>>?) {
                super.onFailure(responseData)
                responseData ?: return
                showToastShort(responseData.message)
            }

            override fun onError(e: Throwable?) {
                super.onError(e)
                e ?: return
                showToastShort(e.message)
            }
        })
    }

    /**
     * 直播
     */
    private fun startActivityForLive(
        isAlone: Boolean, result: RoomBean, userid: String, channelId: String
    ) {
        // Hands the channel, user id, mode and whole RoomBean to the live activity's static
        // launcher.
        PolyvCloudClassHomeNewActivity2.startActivityForLive(
            this, channelId, userid, isAlone, result, true
        )
    }

    /**
     * Lesson type 0 with status 5 requests an on-demand (replay) room, and type 0 otherwise a live
     * room. Type 1 requests an on-demand room. Any other type sends no request, so the tap does
     * nothing.
     */
    private fun getRoomParams(lesson: MyLessonList, isPlayorDownload: Boolean) {
        when (lesson.lessontype) {
            0 -> {
                //0直播  1点播
                if (lesson.lessonstatus == 5) { //回放
                    mPresenter.getDianBoLessonRoom(mProductId, lesson.lessonid, isPlayorDownload)
                } else { //直播
                    mPresenter.getLessonZhiBoRoom(mProductId, lesson.lessonid, isPlayorDownload)
                }
            }
            1 -> {
                //点播
                mPresenter.getDianBoLessonRoom(mProductId, lesson.lessonid, isPlayorDownload)
            }
        }
    }

    /**
     * 播放
     */
    private fun intentPlayer(download: Lesson) {
        val lessonId = download.lessonid
        // Playback needs a successfully stored course for the lesson; without one the method
        // returns silently.
        val successCourse: Course? = mLessonManager.getSuccessCourseByLessonId(lessonId)

        successCourse ?: return
        // Expiry is judged from the course date stored with the download, not from server data.
        val isOutOfDate = Tools.isOutOfDate(successCourse.course_date)
        if (isOutOfDate) {
            showToastLong("抱歉您的课程已到期，无法继续观看！")
            return
        }
        val intent = Intent(this, CoursePlayerRoomAc::class.java)
        // The player gets the database Lesson under "database_lesson", where server-started
        // playback passes "roomBean" instead.
        intent.putExtra("database_lesson", download as Serializable)
        startActivity(intent)
    }

    /**
     * Reuses one dialog instance across calls. Its button dismisses the dialog before launching
     * the system settings.
     */
    private fun showSystemDialog() {
        if (mSystemDialog == null) {
            mSystemDialog = TwoBtnDialog(this) { _ ->
                mSystemDialog?.dismiss()
                PermissionUtils.launchAppDetailsSettings()
            }
        }
        mSystemDialog?.show("是否打开系统设置？", "取消", "确定")
    }

    /**
     * 下载判断网络状态
     */
    private fun checkNetworkDownload(): Boolean {
        //判断网络
        if (!Tools.isNetworkConnected(this)) {
            showToastShort(getString(R.string.no_network))
            return false
        } else if (UserSPF.getInstance().isAllowDownloadOn234G || Tools.isWifi(this)) {//这里主要判断流量状态下的下载
        } else {
            buildDialog()?.show("提示", getString(R.string.download_network_hint))
            return false
        }
        return true
    }

    /**
     * 播放判断网络状态
     */
    private fun checkNetworkPlayer(): Boolean {
        //判断网络
        if (!Tools.isNetworkConnected(this)) {
            showToastShort(getString(R.string.no_network))
            return false
        } else if (!UserSPF.getInstance().isOnlyWiFiPlay || Tools.isWifi(this)) {
        } else {
            if (mTwoBtnDialog == null) buildDialog()
            buildDialog()?.show("提示", getString(R.string.player_network_hint))
            return false
        }
        return true
    }

    /**
     * Builds one dialog lazily and shares it between both network checks; confirming dismisses it
     * and opens SettingActivity.
     */
    private fun buildDialog(): TwoBtnDialog? {
        if (mTwoBtnDialog == null) {
            mTwoBtnDialog = TwoBtnDialog(this) {
                mTwoBtnDialog?.dismiss()
                startActivity(Intent(this, SettingActivity::class.java))
            }
        }
        return mTwoBtnDialog
    }


    /**
     * 下载信息变化刷新列表
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(ebRefreshDownload: EBRefreshDownload?) {
        if (ebRefreshDownload?.isRefresh == true) {
            mCourseTreeAdapter.notifyDataSetChanged()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistering here matches the register in initView, so events stop reaching a destroyed
        // activity.
        EventBus.getDefault().unregister(this)
        // Stops a pending token check so its callbacks cannot run after destruction.
        mTokenDisposable?.dispose()
    }
}
