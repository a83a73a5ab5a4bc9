/*
 * Runs once per process as the Android Application: it records itself in a static singleton, then
 * starts every app-wide service in a fixed order. That covers preferences and downloaders,
 * analytics and push, a DRM decryption server, the video player clients, two image loaders,
 * routing, Koin injection and crash reporting. It also sends an asynchronous request to a
 * configuration endpoint, and the decrypted reply later fills the live-stream app id and key
 * fields. The config, aeskey and iv fields are shared by the VOD and player clients, and
 * per-account values can be swapped in through setMoreAccount_initBean or setMoreAccount_array.
 */
package com.cyrevo.kaoyan.app.base;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;

import coil.Coil;
import coil.ComponentRegistry;
import coil.decode.GifDecoder;
import coil.decode.ImageDecoderDecoder;
import coil.util.CoilUtils;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.PathUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.bokecc.sdk.mobile.drm.DRMServer;
import com.easefun.polyv.businesssdk.vodplayer.PolyvVodSDKClient;
import com.easefun.polyv.cloudclass.config.PolyvLiveSDKClient;
import com.easefun.polyv.foundationsdk.log.PolyvCommonLog;
import com.easefun.polyvsdk.PolyvDownloaderManager;
import com.easefun.polyvsdk.PolyvSDKClient;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.liulishuo.filedownloader.FileDownloader;
import com.networkbench.agent.impl.NBSAppAgent;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSOkHttp3Instrumentation;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.commonsdk.utils.UMUtils;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMShareAPI;
import com.cyrevo.commonlibrary.util.PreferenceUtils;
import com.cyrevo.kaoyan.CommonRepositoryModuleKt;
import com.cyrevo.kaoyan.R;
import com.cyrevo.kaoyan.common.di.CommonApiModuleKt;
import com.cyrevo.kaoyan.common.di.CommonModuleKt;
import com.cyrevo.kaoyan.common.di.DatabaseModuleKt;
import com.cyrevo.kaoyan.common.di.NetworkModuleKt;
import com.cyrevo.kaoyan.common.di.SingleModuleKt;
import com.cyrevo.kaoyan.common.libraries.utils.Utility;
import com.cyrevo.kaoyan.common.utils.timber.ReleaseTree;
import com.cyrevo.kaoyan.constants.RequestUrlConstant;
import com.cyrevo.kaoyan.course.di.CourseApiModuleKt;
import com.cyrevo.kaoyan.course.di.CourseRepositoryModuleKt;
import com.cyrevo.kaoyan.course.di.CourseViewModelModuleKt;
import com.cyrevo.kaoyan.net.NetField;
import com.cyrevo.kaoyan.net.RequestString;
import com.cyrevo.kaoyan.push.PushHelper;
import com.cyrevo.kaoyan.ui.activity.MainActivity;
import com.cyrevo.kaoyan.utils.Base64Utils;
import com.cyrevo.kaoyan.utils.Des3Utils;
import com.cyrevo.kaoyan.utils.RSAUtils2;
import com.cyrevo.network_mvp.childmvp.model.BaseCenterBean;
import com.cyrevo.network_mvp.childmvp.model.CenterEntity;
import com.cyrevo.network_mvp.childmvp.model.ConfigurationCenterEntity;
import com.cyrevo.player.ParamsInitBean;
import com.cyrevo.player.polyvsdk.player.PolyvDemoService;
import com.xiaojinzi.component.Component;
import com.xiaojinzi.component.Config;
import com.galverel.base.LJLog;
import com.galverel.spf.UserSPF;

import java.io.File;
import java.lang.reflect.Type;
import java.security.PrivateKey;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

import okhttp3.OkHttpClient;

import org.koin.android.java.KoinAndroidApplication;
import org.koin.core.context.DefaultContextExtKt;

import timber.log.Timber;

public class MyApp extends BaseApp {
    private static String TAG = "MyApp";
    private static String UMENG_MESSAGE_SECRET = "YOUR_UMENG_APP_KEY";
    /**
     * Assigned in onCreate, so getInstance returns null until that method has run.
     */
    public static MyApp mInstance = null;
    private DRMServer drmServer;
    /**
     * Copied from drmServer.getPort() after a successful start, and stays 0 if startDRMServer
     * never succeeds.
     */
    private int drmServerPort;
    private PolyvSDKClient polyvSDKClient;

    public static final String appId = "YOUR_APP_ID";
    public static final String appSecret = "YOUR_APP_SECRET";
    public static MyApp getInstance() {
        return mInstance;
    }

    /**
     * A Handler created with no arguments binds to the looper of the thread that creates it, which
     * is the main thread here because onCreate runs there.
     */
    private static Handler mMainThreadHandler;

    {
        // An instance initializer runs during construction, before onCreate, so these platform
        // keys are registered before InnerUmeng calls UMShareAPI.get.
        PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
        PlatformConfig.setSinaWeibo("YOUR_WEIBO_APP_KEY", "YOUR_WEIBO_APP_SECRET",
            "http://sns.whalecloud.com");
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
    }

    private PolyvVodSDKClient polyvVodSDKClient;
    /**
     * These live id and key fields stay empty strings until the getCenterInfo response arrives and
     * decrypts, so anything reading them early sees "".
     */
    private String POLYV_LIVE_APPID="";
    private String POLYV_LIVE_APPKEY="";
    private String MSAid="";

    /**
     * Returned by getBackAc; it defaults to MainActivity until setBackAc replaces it.
     */
    private Class mBackActivity = MainActivity.class;
    // 默认的 config，aeskey，iv
    private String config="YOUR_POLYV_CONFIG";
    /**
     * setConfig, setAeskey and setIv only change these fields. The clients keep their old triple
     * until setConfig_default re-applies it, and that only reaches polyvSDKClient, not
     * polyvVodSDKClient.
     */
    private String aeskey="YOUR_POLYV_AES_KEY";
    private String iv="YOUR_POLYV_IV";

    @Override
    public void onCreate() {
        // The begin call comes before everything and the end call is the last statement, so the
        // instrumentation times the whole of onCreate.
        NBSAppInstrumentation.applicationCreateBeginIns();
        super.onCreate();
        // Set right after super so that later init steps and any callbacks they trigger can
        // already reach the instance through getInstance.
        mInstance = this;
        UserSPF.getInstance().init(this);
        FileDownloader.init(getApplicationContext());
        PreferenceUtils.init(getContext(),"kaoyan_shared");
        // This UserSPF is separate from the one initialized above, and initPushSdk later reads
        // login state and user id from it, so it must be initialized first.
        com.cyrevo.kaoyan.spf.UserSPF.getInstance().init(this);
        mMainThreadHandler = new Handler();
        // UMConfigure.init runs before InnerUmeng, which then registers the push agent and share
        // API with this app key.
        UMConfigure.init(this, UMConfigure.DEVICE_TYPE_PHONE, UMENG_MESSAGE_SECRET);
        InnerUmeng();
        startDRMServer();
        initPolyvCilent();

        initPolyvCloudClassClient();
        Utils.init(this);

        ImageLoaderConfiguration config = ImageLoaderConfiguration.createDefault(this);
        ImageLoader.getInstance().init(config);

        // Returns immediately: the request is only queued, and the POLYV_LIVE fields are filled
        // later on the response callback.
        getCenterInfo();
        getDeviceCode();
        //初始化听云
        initTingYun();

        // The final false passes the debug flag as off.
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);

        // With the repeat-check interceptor on, the same route requested again within 1000 ms is
        // rejected.
        Component.init(false, Config.with(this)
                .defaultScheme("wd")
                .useRouteRepeatCheckInterceptor(true)
                .routeRepeatCheckDuration(1000L)
                .tipWhenUseApplication(true)
                .optimizeInit(true)
                .autoRegisterModule(true)
                .build());
        Utility.INSTANCE.init(this);
        // Koin starts right after this, so nothing may resolve injected dependencies earlier in
        // onCreate.
        Timber.plant(new ReleaseTree());
        //初始化koin
        DefaultContextExtKt.startKoin(KoinAndroidApplication.create(this).modules(
                SingleModuleKt.getSingleModule(),
                DatabaseModuleKt.getDatabaseModule(),
                NetworkModuleKt.getNetworkModule(),
                CommonApiModuleKt.getCommonApiModule(),
                CommonModuleKt.getCommonViewModelModule(),
                CommonRepositoryModuleKt.getCommonRepositoryModule(),
                CourseApiModuleKt.getCourseApiModule(),
                CourseViewModelModuleKt.getCourseViewModelModule(),
                CourseRepositoryModuleKt.getCourseRepositoriesModule()
        ));

        //coil
        final ComponentRegistry.Builder componentRegistryBuilder = new ComponentRegistry.Builder();
        // From API 28 the platform ImageDecoder handles animated images; older devices get
        // GifDecoder instead, so exactly one animated-image decoder is registered.
        if(Build.VERSION.SDK_INT >= 28) {
            componentRegistryBuilder.add(new ImageDecoderDecoder(this));
        } else {
            componentRegistryBuilder.add(new GifDecoder());
        }

        // The second crossfade call sets the fade duration to 300 ms. The memory cache may take
        // 20% of available memory and the bitmap pool 10%.
        final coil.ImageLoader.Builder builder = new coil.ImageLoader.Builder(this)
                .crossfade(true)
                .crossfade(300)
                .placeholder(R.color.wd_color_999999)
                .error(R.color.wd_color_999999)
                .componentRegistry(componentRegistryBuilder.build())
                .availableMemoryPercentage(0.2)
                .bitmapPoolPercentage(0.1);

        // Coil's default disk cache backs this client, and the NBS wrapper instruments image
        // traffic before the client becomes Coil's global loader.
        final OkHttpClient.Builder okHttpBuilder = new OkHttpClient.Builder()
                .cache(CoilUtils.createDefaultCache(this));
        final OkHttpClient okHttpClient = NBSOkHttp3Instrumentation.builderInit(okHttpBuilder);
        builder.okHttpClient(okHttpClient);
        Coil.setImageLoader(builder.build());

        //初始化推送
        initPushSdk();

        NBSAppInstrumentation.applicationCreateEndIns();


    }

    /**
     * 初始化推送
     */
    private void initPushSdk() {
        String channel = UMUtils.getChannel(this);
        // preInit always runs, whatever the consent state; the full push init below also needs
        // privacy consent, the main process and a logged-in user.
        PushHelper.preInit(this, PushHelper.INSTANCE.getKey(), channel);
        // 先要判断是否同意隐私政策
        Boolean privacyAgreed = SPStaticUtils.getBoolean("protocol_app",SPUtils.getInstance("settings"));
        if(privacyAgreed && PushHelper.isMainProcess(this)){
            if(com.cyrevo.kaoyan.spf.UserSPF.getInstance().isLogin()){
                // Runs on a new thread with the user id as the alias string, e.g. user id 42 gives
                // alias "42". The callback only logs and returns null to satisfy its function
                // type.
                new Thread(() -> PushHelper.init(getApplicationContext(), PushHelper.INSTANCE.getKey(), channel, String.valueOf(com.cyrevo.kaoyan.spf.UserSPF.getInstance().getUserId()), s -> {
                    LogUtils.e("alias 设置成功");
                    return null;
                })).start();
            }
        }
    }

    /**
     * 初始化听云
     */
    private void initTingYun() {
        // Starts the NBS agent with location collection enabled for the whole application.
        NBSAppAgent.setLicenseKey("YOUR_TINGYUN_LICENSE_KEY").withLocationServiceEnabled(true).startInApplication(getApplicationContext());
    }

    public void InnerUmeng() {
        // Calling UMShareAPI.get here sets up sharing with the platform keys registered in the
        // instance initializer.
        UMShareAPI.get(this);
        PushAgent mPushAgent = PushAgent.getInstance(this);
        mPushAgent.register(new IUmengRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {

            }

            @Override
            public void onFailure(String s, String s1) {

            }
        });


        //关闭统计日志
        UMConfigure.setLogEnabled(false);
        // Running here replaces the process-wide HttpsURLConnection socket factory as part of
        // InnerUmeng.
        handleSSLHandshake();

    }

    /**
     * Creates the server only once, with 10 request retries, but calls start on every invocation
     * and then stores whatever port it reports.
     */
    public void startDRMServer() {
        try {
            if (drmServer == null) {
                drmServer= new DRMServer();
                drmServer.setRequestRetryCount(10);
            }
            drmServer.start();
            setDrmServerPort(drmServer.getPort());
        } catch (Exception e) {
            // Any startup exception only shows this toast; drmServerPort keeps its previous value,
            // which is 0 on first launch.
            Toast.makeText(getApplicationContext(), "启动解密服务失败，请检查网络限制情况", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        // Android does not call onTerminate on real devices, so this stop runs only in emulated
        // processes.
        if (drmServer != null) {
            drmServer.stop();
        }
    }

    /**
     * Applies the default triple before initSetting, sends downloads to the external app download
     * path, starts PolyvDemoService and allows three concurrent downloads.
     */
    public void initPolyvCilent() {
        polyvSDKClient = PolyvSDKClient.getInstance();
        polyvSDKClient.setConfig(config, aeskey, iv);
        polyvSDKClient.initSetting(getApplicationContext());
        polyvSDKClient.mutilAccount = true;
        polyvSDKClient.setDownloadDir(new File(PathUtils.getExternalAppDownloadPath()));
        polyvSDKClient.initDatabaseService(this);
        polyvSDKClient.startService(getApplicationContext(), PolyvDemoService.class);

        // 设置下载并发数为3
        PolyvDownloaderManager.setDownloadQueueCount(3);
    }

    /**
     * Re-applies the current field values, including any changed through the setters, to
     * polyvSDKClient only.
     */
    public void setConfig_default(){
        polyvSDKClient.setConfig(config, aeskey, iv);
    }

    /**
     * Does nothing while polyvSDKClient is null. Otherwise it applies the bean's triple, saves it
     * under the bean's replay user id, and logs the user id before and after.
     */
    public void setMoreAccount_initBean(ParamsInitBean bean){
        if(polyvSDKClient!=null){
            Log.e("Params","===========================================================================================");
            Log.e("Params","设置前userid:  " + bean.getReplay_User_ID());
            polyvSDKClient.setConfig(bean.getConfig(), bean.getAeskey(), bean.getIv());
            // Comma-joined in config, aeskey, iv order, e.g. "c1,k1,v1".
            String string = bean.getConfig() + "," + bean.getAeskey() + "," + bean.getIv();
            com.cyrevo.kaoyan.spf.UserSPF.getInstance().setPlayerParams(bean.getReplay_User_ID(),string);
            Log.e("Params","设置后userid:  " + polyvSDKClient.getUserId());
        }
    }

    public void setMoreAccount_array(String[] params){
        // Only an array of exactly three elements, in config, aeskey, iv order, is applied; any
        // other length is ignored.
        if(polyvSDKClient!=null&&params.length==3){
            polyvSDKClient.setConfig(params[0], params[1], params[2]);

        }

    }

    private void initPolyvCloudClassClient() {
        // Turns on debug logging for the live SDK's common logger.
        PolyvCommonLog.setDebug(true);

        PolyvLiveSDKClient liveSDKClient = PolyvLiveSDKClient.getInstance();
        liveSDKClient.initContext(this);
        // The live client resolves hosts without HttpDns.
        liveSDKClient.enableHttpDns(false);

       //点播
        polyvVodSDKClient = PolyvVodSDKClient.getInstance();
        // The VOD client gets the same default triple as polyvSDKClient.
        polyvVodSDKClient.setConfig(config, aeskey, iv);
    }

    public String getConfig() {
        return config;
    }

    public void setConfig(String config) {
        this.config = config;
    }

    public String getAeskey() {
        return aeskey;
    }

    public void setAeskey(String aeskey) {
        this.aeskey = aeskey;
    }

    public String getIv() {
        return iv;
    }

    public void setIv(String iv) {
        this.iv = iv;
    }

    /**
     * @return 全局的主线程handler
     */
    public Handler getMainThreadHandler() {
        return mMainThreadHandler;
    }

    public int getDrmServerPort() {
        return drmServerPort;
    }

    public void setDrmServerPort(int drmServerPort) {
        this.drmServerPort = drmServerPort;
    }

    public DRMServer getDRMServer() {
        return drmServer;
    }

    public String getPOLYV_LIVE_APPID() {
        return POLYV_LIVE_APPID;
    }

    public void setPOLYV_LIVE_APPID(String POLYV_LIVE_APPID) {
        this.POLYV_LIVE_APPID = POLYV_LIVE_APPID;
    }

    public String getPOLYV_LIVE_APPKEY() {
        return POLYV_LIVE_APPKEY;
    }

    public void setPOLYV_LIVE_APPKEY(String POLYV_LIVE_APPKEY) {
        this.POLYV_LIVE_APPKEY = POLYV_LIVE_APPKEY;
    }

    public Class getBackAc() {
        return mBackActivity;
    }

    public void setBackAc(Class activity) {
        this.mBackActivity = activity;
    }

    public String getMSAid() {
        return MSAid;
    }

    public void setMSAid(String MSAid) {
        this.MSAid = MSAid;
    }

    public PolyvSDKClient getPolyvSDKClient() {
        return polyvSDKClient;
    }

    /**
     * Replaces the reference that setConfig_default and setMoreAccount_* act on, without
     * initializing the new client.
     */
    public void setPolyvSDKClient(PolyvSDKClient polyvSDKClient) {
        this.polyvSDKClient = polyvSDKClient;
    }

    public PolyvVodSDKClient getPolyvVodSDKClient() {
        return polyvVodSDKClient;
    }

    public void setPolyvVodSDKClient(PolyvVodSDKClient polyvVodSDKClient) {
        this.polyvVodSDKClient = polyvVodSDKClient;
    }

    //获取配置中心信息

    private void getCenterInfo() {
        // A GET to the site-center URL; failures go to the inherited mErrorListener, and network
        // at the end queues the request.
        RequestString center = new RequestString(Request.Method.GET, RequestUrlConstant.SITE_CENTER, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                LogUtils.eTag("test","getCenterInfo " +response);
                LJLog.e(response);
                Gson gson = new Gson();
                String string = response.toString();
                Type type = new TypeToken<BaseCenterBean<CenterEntity>>() {
                }.getType();
                // Gson returns null for an empty body; netCenterSuccess decides success, and a
                // null bean then matches neither branch.
                BaseCenterBean<CenterEntity> beans = gson.fromJson(string, type);
                //解密开始
                if (NetField.netCenterSuccess(beans)) {
                    LJLog.e("WenDuApp", "配置中心返回param1(appkey):  " + beans.getData().getParam1());
                    try {
                        // Param1 is Base64-decoded, then RSA-decrypted with the bundled private
                        // key, and the bytes are read as a UTF-8 app_key.
                        PrivateKey privateKey = RSAUtils2.loadPrivateKey(RequestUrlConstant.CENTER_PRIVATE_KEY);
                        byte[] keybyte = RSAUtils2.decryptData(Base64Utils.decode(beans.getData().getParam1()), privateKey);
                        String app_key = new String(keybyte, "utf-8");
                        // An empty param2 skips decryption, leaving the live id and key at "".
                        if (!beans.getData().getParam2().isEmpty()) {
                            // Passes the first and last eight characters of app_key, e.g.
                            // characters 0–7 and 16–23 for a 24-character key. A key shorter than
                            // eight characters throws and lands in the catch below.
                            String result = Des3Utils.des3DecodeCBC(beans.getData().getParam2(),app_key.substring(0,8),app_key.substring(app_key.length()-8));
                            Gson mGson = new Gson();
                            Type mType = new TypeToken<ConfigurationCenterEntity>() {
                            }.getType();
                            ConfigurationCenterEntity mBeans = mGson.fromJson(result, mType);
                            // The live fields change only when the decrypted JSON contains a polyv
                            // section.
                            if (mBeans!=null&&mBeans.getPolyv()!=null) {
                                POLYV_LIVE_APPID = mBeans.getPolyv().getApi_live_appid();
                                POLYV_LIVE_APPKEY = mBeans.getPolyv().getApi_live_appkey();
                             }
                        }
                      } catch (Exception e) {
                        e.printStackTrace();
                        // Any RSA, 3DES, substring or JSON failure ends here with a toast asking
                        // the user to reopen the app.
                        showToastLong("获取appkey失败！请重新打开app!");
                    }

                } else if (beans != null) {
                    // The server answered but reported failure, so its own message is shown.
                    showToastShort(beans.getResultmsg());
                }

            }
        }, mErrorListener) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Sends appid "100005" and platform "1" as the request parameters.
                Map<String, String> map = new HashMap<>();
                map.put("appid", "100005");
                map.put("platform", "1");
                return map;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // Reuses the base class's default headers for this request.
                return getDefaultHeaders();
            }
        };
        network(center);
    }
    public static void handleSSLHandshake() {
        try {
            // 使用系统默认的证书校验
            SSLContext sc = SSLContext.getInstance("TLS");
            sc.init(null, null, new SecureRandom());
            HttpsURLConnection.setDefaultSSLSocketFactory(sc.getSocketFactory());
        } catch (Exception ignored) {
        }
    }

    private void getDeviceCode() {
    }

    @Override
    protected void attachBaseContext(Context base) {
        // Begin and end calls surround super so the instrumentation times base-context attachment,
        // which happens before onCreate.
        NBSAppInstrumentation.attachBaseContextBeginIns(base);
        super.attachBaseContext(base);
        NBSAppInstrumentation.attachBaseContextEndIns();
    }
}
