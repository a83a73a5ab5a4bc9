/*
 * Shows one of several signed question-bank web pages inside an AgentWeb WebView and links the
 * page to native screens. initView builds the WebView and registers the jsbridge object. initData
 * then reads the intent extras, picks a page by the tikuType extra, adds a signature built from a
 * shared parameter map, and loads the URL. The WebViewClient tracks main-frame failures, so the
 * back key goes to the page's winfun_exit script only after a clean load. Native screens started
 * from the bridge report back through onActivityResult, which can refresh the page's notes or
 * close this screen.
 */
package com.cyrevo.kaoyan.ui.activity.todo;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.just.agentweb.AgentWeb;
import com.just.agentweb.PermissionInterceptor;
import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebViewClient;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.cyrevo.kaoyan.R;
import com.cyrevo.kaoyan.constants.Constant;
import com.cyrevo.kaoyan.dialog.ShareDialog;
import com.cyrevo.kaoyan.dialog.TwoBtnDialog;
import com.cyrevo.kaoyan.net.Backend;
import com.cyrevo.kaoyan.spf.UserSPF;
import com.cyrevo.kaoyan.ui.base.BaseActivity;
import com.cyrevo.kaoyan.utils.CommentParamUtils;
import com.cyrevo.kaoyan.utils.LJPLog;
import com.cyrevo.kaoyan.utils.ShareUtils;
import com.cyrevo.kaoyan.utils.Tools;
import com.cyrevo.network_mvp.base.mvp.BasePresenter;

import java.util.HashMap;

/**
 * Web host screen; initView must run before initData, because initData loads into the mWebView
 * that initView creates.
 */
public class TikuPaperWebAc extends BaseActivity {
    public NBSTraceUnit _nbs_trace;
    private int mTikuTupe = 0;//2，收藏；3，错题笔记；4，教辅笔记；1以外的其他值，试卷
    /**
     * Read from the examid extra and sent as the examid query value on the collection, error-note
     * and paper pages.
     */
    private int mExamId;
    /**
     * Read from the examrecordid extra, defaulting to 0, and appended only to the paper page URL.
     */
    private int mExamrecordid;
    private int mSubjectId;
    /**
     * Sent only on the note page (type 4), in place of examid.
     */
    private int mQuestionid=0;
    private Bundle mBundle;
    private ShareDialog mShareDialog;
    private WebView mWebView;
    /**
     * Built once in initData; the SSL dialog's confirm button reloads this same URL.
     */
    String mUrl ;
    private ShareUtils mShareUtils;
    private TwoBtnDialog sslErrorDialog;
    /**
     * Set true when a page finishes without a main-frame error and false on one. The back key is handed to the
     * page script only while this is true.
     */
    private boolean mIsLoadSuccess = false;
    /** Set when the current load gets a main-frame error; cleared when a page starts. */
    private boolean mLoadFailed = false;


    @BindView(R.id.view_layout)
    LinearLayout view_layout;
    /**
     * Created in initView; the lifecycle forwards, the back key and the JavaScript calls all go
     * through it.
     */
    AgentWeb mAgentWeb;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_tiku_paperweb;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected View injectTarget() {
        return null;
    }

    @Override
    public void initView() {
        super.initView();
        // go(null) creates the WebView without loading anything; the real URL is loaded later in
        // initData. The -1 layout sizes are MATCH_PARENT, so the web view fills view_layout.
        mAgentWeb = AgentWeb.with(this)
                .setAgentWebParent(view_layout, new LinearLayout.LayoutParams(-1, -1))
                .useDefaultIndicator()
                .setPermissionInterceptor(mPermissionInterceptor)
                .setWebChromeClient(mWebChromeClient)
                .setWebViewClient(mWebViewClient)
                .createAgentWeb()
                .ready()
                .go(null);
        mWebView = mAgentWeb.getWebCreator().getWebView();
        // Page scripts reach the AndroidInterface methods through window.jsbridge; only methods
        // marked @JavascriptInterface are exposed.
        mWebView.addJavascriptInterface(new AndroidInterface(mAgentWeb,this) , "jsbridge");
    }

    @Override
    public void initData() {
        super.initData();
        // getInt without a default gives 0 for a missing subjectId or examid, and that 0 goes
        // straight into the URL.
        mBundle = getIntent().getExtras();

        if (mBundle != null) {
            mSubjectId = mBundle.getInt("subjectId");
            mExamId = mBundle.getInt("examid");
            mTikuTupe=mBundle.getInt("tikuType",0);
            mQuestionid=mBundle.getInt("questionid",0);
            mExamrecordid=mBundle.getInt("examrecordid",0);

            // productid and userid are put into the shared map before signTiKu, so the signed map
            // includes them. The time query value is read back from that same map.
            HashMap<String, String> tiKuParamsMap = (HashMap<String, String>) CommentParamUtils.getCommentParamTiKu();
            tiKuParamsMap.put("productid", mSubjectId+"");
            tiKuParamsMap.put("userid", UserSPF.getInstance().getUserId()+"");
            String signType = Tools.signTiKu(tiKuParamsMap);
            String time = tiKuParamsMap.get("time");
            // Example: tikuType 2 with subjectId 5 and examid 9 builds the collection page URL
            // with productid=5&examid=9 plus the sign, time and fixed appid, platform and ver
            // values.
            if(mTikuTupe==2){
                mUrl = "https://tikuh5.example/" + Constant.TIKU_COLLECTION_H5 + "?productid=" + mSubjectId + "&userid="
                        + UserSPF.getInstance().getUserId()
                        + "&examid=" + mExamId + "&sign=" + signType + "&appid=YOUR_APP_ID&platform=1&time=" + time + "&ver=2.0";
            }else if(mTikuTupe==3){
                mUrl = "https://tikuh5.example/" + Constant.TIKU_ERRORNOTE_H5 + "?productid=" + mSubjectId + "&userid="
                        + UserSPF.getInstance().getUserId()
                        + "&examid=" + mExamId + "&sign=" + signType + "&appid=YOUR_APP_ID&platform=1&time=" + time + "&ver=2.0";
            }else if(mTikuTupe==4){
                mUrl = "https://tikuh5.example/" + Constant.TIKU_NOTE_H5 + "?productid=" + mSubjectId + "&userid="
                        + UserSPF.getInstance().getUserId()
                        + "&questionid=" + mQuestionid + "&sign=" + signType + "&appid=YOUR_APP_ID&platform=1&time=" + time + "&ver=2.0";
            }else if(mTikuTupe!=1) {
                // Any tikuType other than 1 to 4, including the default 0, opens the paper page.
                // It is the only page that also carries examrecordid.
                mUrl = "https://tikuh5.example/" + Constant.TIKU_PAPER_H5 + "?productid=" + mSubjectId + "&userid="
                        + UserSPF.getInstance().getUserId()
                        + "&examid=" + mExamId + "&sign=" + signType + "&appid=YOUR_APP_ID&platform=1&time=" + time + "&ver=2.0"+"&examrecordid="+mExamrecordid;
            }

        }
        // WebView timers are paused and resumed for the whole process, so this restarts them even
        // if another WebView paused them.
        mWebView.resumeTimers();
        mWebView.loadUrl(Backend.url(mUrl));
    }
    @Override
    public void initListener() {
        super.initListener();
    }
    /**
     * Methods that page script calls. WebView runs them on a background thread, so most of them
     * post their UI work through deliver.
     */
    public class AndroidInterface {
        private AgentWeb agent;
        private Context context;
        /**
         * Bound to the main looper, so posted runnables can finish the activity or start screens
         * on the UI thread.
         */
        private Handler deliver = new Handler(Looper.getMainLooper());

        public AndroidInterface(AgentWeb agent, Context context) {
            this.agent = agent;
            this.context = context;
        }
        public AndroidInterface(){}

        @JavascriptInterface
        public void toast(String message){
            return;

        }

        /**
         * Closes this screen. The finish call is posted to the main thread rather than made on the
         * bridge thread.
         */
        @JavascriptInterface
        public void exitWebView(){
            deliver.post(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            });
        }

        /**
         * Opens the feedback screen for the given question, passing along this screen's subject
         * id.
         */
        @JavascriptInterface
        public void addFeedBack(int QuestionID){
            deliver.post(new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent(context, TikuFeedbackAddAc.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("questionid", QuestionID);
                    bundle.putInt("subjectId", mSubjectId);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }
            });
        }


        /**
         * Hands the page's share target code and link to share() on the main thread.
         */
        @JavascriptInterface
        public void shareQ(int dist,String url){
            deliver.post(new Runnable() {
                @Override
                public void run() {
                    share(dist,url);
                }
            });
        }

        /**
         * Unlike the other bridge methods, this starts the note editor directly instead of through
         * deliver. Request code 1 ties its result to onActivityResult.
         */
        @JavascriptInterface
        public void editUserNote(int QuestionID, int NoteID, String Content){
            Intent intent = new Intent(context, TikuNoteAddAc.class);
            Bundle bundle = new Bundle();
            bundle.putInt("questionid", QuestionID);
            bundle.putInt("subjectId", mSubjectId);
            bundle.putInt("notesid", NoteID);
            bundle.putString("content", Content);
            intent.putExtras(bundle);
            startActivityForResult(intent,1);
        }

    }

    /**
     * Keeps mLoadFailed and mIsLoadSuccess in step with the main-frame load; the back key reads
     * them.
     */
    private WebViewClient mWebViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return super.shouldOverrideUrlLoading(view, request);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            Log.i("Info", "BaseWebActivity onPageStarted");
            // Clears any earlier failure so that a new load is judged only by its own errors.
            mLoadFailed = false;

        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // From API 23 the request-based overload below also receives errors, so this older
            // callback stops here to avoid reporting an error twice.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                return;
            }
            mIsLoadSuccess = false;
            mLoadFailed = true;
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            // Only main-frame errors count as a failed load. A failing image or script does not
            // stop the back key from going to the page.
            if (request.isForMainFrame()) {
                mIsLoadSuccess = false;
                mLoadFailed = true;
            }
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Every certificate error is cancelled, so such a page does not load.
            handler.cancel();

        }

        @Override
        public void onPageFinished(WebView webView, String url) {
            super.onPageFinished(webView, url);

            // A load with a main-frame error ends with mIsLoadSuccess false; a clean load ends
            // with it true.
            mIsLoadSuccess = !mLoadFailed;

        }
    };
    private WebChromeClient mWebChromeClient = new WebChromeClient() {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
        }
    };

    /**
     * The dialog is built on the first call only, so its buttons keep the handler from that call.
     * Confirm proceeds and reloads mUrl; cancel cancels the handler.
     */
    private void showSSLErrorDialog(final SslErrorHandler handler) {
        if (sslErrorDialog == null) {
            sslErrorDialog = new TwoBtnDialog(getCurrentActivity(), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    sslErrorDialog.dismiss();
                    handler.proceed();
                    mWebView.resumeTimers();
                    mWebView.loadUrl(Backend.url(mUrl));
                    NBSActionInstrumentation.onClickEventExit();
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    sslErrorDialog.dismiss();
                    handler.cancel();
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
        // Stops a second error from stacking another copy of the same dialog.
        if (!sslErrorDialog.isShowing()) {
            sslErrorDialog.show(getString(R.string.h5_ssl_tips), getString(R.string.cancel), getString(R.string.confirm));
        }
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());

        // Forwards lifecycle events so AgentWeb pauses, resumes and finally destroys its WebView
        // along with the activity.
        mAgentWeb.getWebLifeCycle().onResume();
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onPause() {
        mAgentWeb.getWebLifeCycle().onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mAgentWeb.getWebLifeCycle().onDestroy();
    }


    /**
     * Creates ShareUtils on first use and then reuses it, resetting the share content on each
     * call. dist is passed through as the last setShareInfo argument.
     */
    private void share(int dist,String url){
        if (mShareUtils == null) {
            mShareUtils = new ShareUtils(this);
        }
        mShareUtils.setShareInfo(url, "示例学堂", R.mipmap.ic_launcher,
                "让考研更轻松", true,dist);
        // The listener is replaced on each share; on success it calls the page's
        // winfun_closeSharePopup with "1".
        mShareUtils.setOnShareSuccess(new ShareUtils.OnShareSuccess() {
            @Override
            public void shareSuccess(SHARE_MEDIA platform) {
                mAgentWeb.getJsAccessEntrace().quickCallJs("winfun_closeSharePopup","1");

            }
        });
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 1 is the note editor from editUserNote. Result 2 makes the page reload its
        // notes, and result 3 closes this screen.
        if (1 == requestCode && 2 == resultCode) {
            mAgentWeb.getJsAccessEntrace().quickCallJs("winfun_refreshnote");
        }else if(1 == requestCode && 3 == resultCode){
            finish();
        }
        // Every result is also passed to the share SDK, whatever the request code, so its share
        // callbacks can complete.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }




    /**
     * Only logs permission requests from the page; returning false leaves them uncaught here.
     */
    protected PermissionInterceptor mPermissionInterceptor = new PermissionInterceptor() {
        @Override
        public boolean intercept(String url, String[] permissions, String action) {
            LJPLog.e("AgentWeb", "url:" + url + "  permission:" + permissions + " action:" + action);
            return false;
        }
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
        // After a clean load, back is consumed and the page's winfun_exit script decides what
        // happens. Otherwise the default back handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK && mIsLoadSuccess) {
            mAgentWeb.getJsAccessEntrace().quickCallJs("winfun_exit");
            return true;
        }else
            return super.onKeyDown(keyCode, event);
    }

    /**
     * These lifecycle overrides only surround the superclass call with tracing hooks: start hooks
     * before super, end hooks after.
     */
    @Override
    public void onCreate(Bundle bundle) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(bundle);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }

}
