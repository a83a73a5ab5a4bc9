/*
 * Shows a quiz answer-record web page inside an AgentWeb view and lets the page drive native
 * screens. initData reads the subject, record and exam ids from the intent extras, builds a signed
 * URL, loads it and exposes an AndroidInterface under the name jsbridge. Page calls close the
 * activity, open the feedback or note screens, or start a share. Native code calls back into the
 * page through winfun_ functions after a share, when the note screen returns result 2, and on the
 * back key. Lifecycle callbacks are forwarded to AgentWeb's web lifecycle and wrapped in
 * NetworkBench tracing calls.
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
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.just.agentweb.AgentWeb;
import com.just.agentweb.PermissionInterceptor;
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
 * 题库答题记录网页
 */
public class TikuRecordWebAc extends BaseActivity {

    public NBSTraceUnit _nbs_trace;

    private Bundle mBundle;

    private ShareUtils mShareUtils;

    /**
     * Filled from the intent extras in initData and left at 0 when a key is missing; mSubjectId is
     * also passed on to the feedback and note screens.
     */
    private int mSubjectId;
    private int mExamrecordid;
    private int mExamid;

    /**
     * Built in initData; it stays null when the intent has no extras.
     */
    String mUrl;
    /**
     * Created in initData; the lifecycle methods and all page callbacks use it without a null
     * check.
     */
    AgentWeb mAgentWeb;
    @BindView(R.id.view_layout)
    LinearLayout view_layout;

    private TwoBtnDialog sslErrorDialog;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected View injectTarget() {
        return null;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_tiku_paperweb;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate and ends after it, so the timed span covers the
        // base class's whole creation step.
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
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

    @Override
    public void initView() {
        super.initView();
    }

    @Override
    public void initData() {
        super.initData();
        this.mBundle = getIntent().getExtras();
        if (mBundle != null) {
            mSubjectId = mBundle.getInt("subjectId");
            mExamrecordid = mBundle.getInt("examrecordid");
            mExamid = mBundle.getInt("examid");
            // Product and user ids are added to the shared parameter map before signing, and the
            // map's own time entry is reused in the URL, so the URL carries the same time that was
            // signed.
            HashMap<String, String> tikuParam = (HashMap<String, String>) CommentParamUtils.getCommentParamTiKu();
            tikuParam.put("productid", "" + mSubjectId);
            tikuParam.put("userid", "" + UserSPF.getInstance().getUserId());
            String sign = Tools.signTiKu(tikuParam);
            String time = tikuParam.get("time");
            // examrecordid and examid go into the query string but are not added to the signed
            // map.
            mUrl = "https://tikuh5.example/" + Constant.TIKU_RECORD_H5 + "?productid=" + mSubjectId + "&userid=" +
                    UserSPF.getInstance().getUserId() + "&examrecordid=" + mExamrecordid
                    + "&sign=" + sign + "&appid=APP_ID_PLACEHOLDER&platform=1&time=" + time + "&ver=2.0&examid=" + mExamid;
        }
        // The WebView fills view_layout with match_parent on both axes. The client records load
        // failures, and the interceptor only logs.
        mAgentWeb = AgentWeb.with(this).setAgentWebParent(view_layout, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
                .useDefaultIndicator()
                .setWebViewClient(mWebViewClient)
                .setPermissionInterceptor(mPermissionInterceptor)
                .createAgentWeb()
                .ready()
                .go(Backend.url(mUrl));
        // Exposes an AndroidInterface to page scripts under the name jsbridge, tied to this
        // activity and its AgentWeb.
        mAgentWeb.getJsInterfaceHolder().addJavaObject("jsbridge", new AndroidInterface(mAgentWeb, this));
    }

    @Override
    public void initListener() {
        super.initListener();
    }

    /**
     * Starts true and is only ever set false, by a main-frame error or an error reported through
     * the older overload. Once it is false, the back key is no longer routed through the page.
     */
    private boolean mIsLoadSuccess = true;

    private WebViewClient mWebViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return super.shouldOverrideUrlLoading(view, request);
        }

        @Override
        public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
            Log.i("Info", "BaseWebActivity onPageStarted");
        }

        @Override
        public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
            super.onReceivedError(webView, errorCode, description, failingUrl);
            if (Build.VERSION.SDK_INT >= 23) {
                return;
            }
            //API 23+ reports errors through the WebResourceRequest overload
            mIsLoadSuccess = false;
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            if (request.isForMainFrame()) {
                //Only a main frame error counts as a failed page load
                mIsLoadSuccess = false;
            }
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            super.onReceivedSslError(view, handler, error);
            // Any SSL error cancels that load, with no prompt to the user.
            handler.cancel();
        }
    };

    /**
     * ssl错误Dialog
     *
     * @param handler
     */
    private void showSSLErrorDialog(final SslErrorHandler handler) {
        if (null == sslErrorDialog) {
            sslErrorDialog = new TwoBtnDialog(getCurrentActivity(), new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSActionInstrumentation.onClickEventEnter(view, this);
                    sslErrorDialog.dismiss();
                    //忽略SSL证书错误
                    handler.proceed();
                    NBSActionInstrumentation.onClickEventExit();
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSActionInstrumentation.onClickEventEnter(view, this);
                    sslErrorDialog.dismiss();
                    //不使用该网页
                    handler.cancel();
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
        if (!sslErrorDialog.isShowing()) {
            sslErrorDialog.show(getString(R.string.h5_ssl_tips), getString(R.string.cancel), getString(R.string.confirm));
        }
    }

    /**
     * Logs each permission request and returns false, so the request is not intercepted here.
     */
    protected PermissionInterceptor mPermissionInterceptor = (url, permissions, action) -> {
        LJPLog.e("AgentWeb", "url:" + url + "  permission:" + permissions + " action:" + action);
        return false;
    };

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        // The WebView is resumed before super.onResume and paused before super.onPause, while
        // onDestroy lets the base class run first.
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
     * 分享
     *
     * @param dist 分享目标
     */
    private void share(int dist, String url) {

        // ShareUtils is created on the first share and reused afterwards; each call sets fresh
        // share info and a new success listener.
        if (mShareUtils == null) {
            mShareUtils = new ShareUtils(this);
        }
        mShareUtils.setShareInfo(url, "示例学堂", R.mipmap.ic_launcher, "让考研更轻松",
                true, dist);
        // 分享成功回调
        mShareUtils.setOnShareSuccess(new ShareUtils.OnShareSuccess() {
            @Override
            public void shareSuccess(SHARE_MEDIA share_media) {
                // After a successful share, the page is told to close its share popup, with
                // argument "1".
                mAgentWeb.getJsAccessEntrace().quickCallJs("winfun_closeSharePopup", "1");
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        //requestCode 1  说明是请求笔记的返回
        if (1 == requestCode && 2 == resultCode) {
            // Result code 2 from the note screen opened by editUserNote makes the page refresh its
            // notes. Every result is still handed to UMShareAPI so share results reach it.
            mAgentWeb.getJsAccessEntrace().quickCallJs("winfun_refreshnote");
        }
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode,this.getClass().getName());
        // While the page has loaded without error, back is consumed and turned into a winfun_exit
        // call to the page. The activity stays open unless the page calls back, for example
        // through exitWebView.
        if (keyCode == KeyEvent.KEYCODE_BACK && mIsLoadSuccess) {
            mAgentWeb.getJsAccessEntrace().quickCallJs("winfun_exit");
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * WebView calls these methods on its own background thread, so most of them post their work to
     * deliver, a Handler on the main looper.
     */
    public class AndroidInterface {
        private AgentWeb agent;
        private Context context;
        private Handler deliver = new Handler(Looper.getMainLooper());

        public AndroidInterface(AgentWeb agent, Context context) {
            this.agent = agent;
            this.context = context;
        }

        @JavascriptInterface
        public void toast(String msg) {

        }

        /**
         * 退出webView
         */
        @JavascriptInterface
        public void exitWebView() {
            // finish runs on the main thread through deliver.
            deliver.post(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            });
        }

        /**
         * 添加反馈
         *
         * @param QuestionID 问题id
         */
        @JavascriptInterface
        public void addFeedBack(int QuestionID) {
            deliver.post(new Runnable() {
                @Override
                public void run() {
                    // Opens the feedback screen with the question id from the page and this
                    // activity's subject id.
                    Intent intent = new Intent(context, TikuFeedbackAddAc.class);
                    Bundle b = new Bundle();
                    b.putInt("questionid", QuestionID);
                    b.putInt("subjectId", mSubjectId);
                    intent.putExtras(b);
                    context.startActivity(intent);
                }
            });
        }

        @JavascriptInterface
        public void shareQ(int dist, String url) {
            deliver.post(new Runnable() {
                @Override
                public void run() {
                    // Runs share on the main thread, passing the target and URL from the page.
                    share(dist, url);
                }
            });
        }

        @JavascriptInterface
        public void editUserNote(int QuestionID, int NoteID, String Content) {
            // Starts the note screen with request code 1, which onActivityResult checks for.
            // Unlike the other bridge methods, this work is not posted to deliver.
            Intent intent = new Intent(context, TikuNoteAddAc.class);
            Bundle b = new Bundle();
            b.putInt("questionid", QuestionID);
            b.putInt("subjectId", mSubjectId);
            b.putInt("notesid", NoteID);
            b.putString("content", Content);
            intent.putExtras(b);
            startActivityForResult(intent, 1);
        }
    }

}
