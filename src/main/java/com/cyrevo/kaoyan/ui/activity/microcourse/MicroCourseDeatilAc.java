/*
 * Shows one micro-course web page from the intent's extras in an AgentWeb WebView, and lets the
 * page call back into the activity through an "Android" JavaScript bridge. Through that bridge the
 * page can resize the view or open comments, going to login first if needed. initData builds
 * mAgentWeb, warns when off Wi-Fi, and sizes the view. onResume, onPause, onKeyDown and onDestroy
 * then forward to mAgentWeb, which is assigned only in initData. The toolbar share button checks
 * storage permission first, and a later grant arriving in onRequestPermissionsResult finishes the
 * share.
 */
package com.cyrevo.kaoyan.ui.activity.microcourse;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.FrameLayout;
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
import com.cyrevo.commonlibrary.util.MToast;
import com.cyrevo.commonlibrary.view.CustomToolBar;
import com.cyrevo.kaoyan.R;
import com.cyrevo.kaoyan.app.base.MyApp;
import com.cyrevo.kaoyan.dialog.ShareDialog;
import com.cyrevo.kaoyan.dialog.TwoBtnDialog;
import com.cyrevo.kaoyan.spf.UserSPF;
import com.cyrevo.kaoyan.ui.activity.login.LoginActivity;
import com.cyrevo.kaoyan.ui.base.BaseActivity;
import com.cyrevo.kaoyan.utils.LJPLog;
import com.cyrevo.kaoyan.utils.Tools;
import com.cyrevo.module.commentnew.activity.CommentListActivity;
import com.cyrevo.network_mvp.base.mvp.BasePresenter;
import com.cyrevo.network_mvp.childmvp.model.CommentRefresh;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MicroCourseDeatilAc extends BaseActivity
        implements View.OnClickListener {

    public NBSTraceUnit _nbs_trace;

    @BindView(R.id.custom_tool_bar)
    CustomToolBar customToolBar;

    /**
     * 课程链接
     */
    private String mUrl;
    private String mId;
    private String mCyopicTitle;
    private String mDescription;
    private String mThumb;
    private String mInputtime;
    private String mCatname;
    /**
     * Request code matched in onRequestPermissionsResult.
     */
    private static final int REQUEST_STORAGE = 110;
    private ShareDialog mShareDialog;
    @BindView(R.id.view_layout)
    LinearLayout view_layout;

    AgentWeb mAgentWeb;//AndroidWebVeiw
    private TwoBtnDialog mWifiTipsDialog;

    /**
     * Delivered on the main thread only because initView registers this activity with EventBus.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshComment(CommentRefresh commentRefresh) {
        commentRefresh.isRefresh();
    }

    @Override
    public void initView() {
        super.initView();
        EventBus.getDefault().register(this);
    }

    private WebView mWebView;

    @Override
    public void initData() {
        super.initData();
        Intent intent = getIntent();
        mUrl = intent.getStringExtra("url");
        mId = intent.getStringExtra("id");
        mCyopicTitle = intent.getStringExtra("title");
        mDescription = intent.getStringExtra("description");
        mThumb = intent.getStringExtra("thumb");
        mInputtime = intent.getStringExtra("inputtime");
        mCatname = intent.getStringExtra("catname");
        // The web view fills view_layout (-1 is MATCH_PARENT in both directions), uses the default
        // progress indicator, the client and interceptor below, and loads the address Backend.url
        // builds from the "url" extra.
        mAgentWeb = AgentWeb.with(this)
                .setAgentWebParent(view_layout, new LinearLayout.LayoutParams(-1, -1))
                .useDefaultIndicator()
                .setWebViewClient(mWebViewClient)
                .setPermissionInterceptor(mPermissionInterceptor)
                .createAgentWeb()
                .ready()
                .go(com.cyrevo.kaoyan.net.Backend.url(mUrl));
        // Clearing the cache with true also drops disk files, so each visit fetches fresh content.
        // JavaScript is enabled and this activity is exposed as "Android", which makes the
        // @JavascriptInterface methods callable from the page.
        mWebView = mAgentWeb.getWebCreator().getWebView();
        mWebView.clearCache(true);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.addJavascriptInterface(MicroCourseDeatilAc.this, "Android");

        ViewGroup.LayoutParams layoutParams = mWebView.getLayoutParams();
        // The cast assumes the WebView's parent uses FrameLayout params and throws otherwise. A
        // WRAP_CONTENT height lets content size the view until resize sets an exact value.
        FrameLayout.LayoutParams mLp = (FrameLayout.LayoutParams) layoutParams;
        mLp.width = FrameLayout.LayoutParams.MATCH_PARENT;
        mLp.height = FrameLayout.LayoutParams.WRAP_CONTENT;
        mWebView.setLayoutParams(mLp);
        //非wifi环境
        if (!Tools.isWifi(this)) {
            showContinuePlayerDialog();
        }
    }


    /*
     * 是否在wifi下继续播放
     * */
    private void showContinuePlayerDialog() {
        // Built once and reused. One listener only dismisses and leaves the page open; the other
        // also finishes the activity.
        if (mWifiTipsDialog == null) {
            mWifiTipsDialog = new TwoBtnDialog(MicroCourseDeatilAc.this
                    , new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSActionInstrumentation.onClickEventEnter(view, this);
                    mWifiTipsDialog.dismiss();//关闭继续播放 dialog
                    NBSActionInstrumentation.onClickEventExit();
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSActionInstrumentation.onClickEventEnter(view, this);
                    mWifiTipsDialog.dismiss();//关闭继续播放 dialog
                    finish();
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }

        // Avoids calling show again on a dialog that is already up.
        if (!mWifiTipsDialog.isShowing()) {
            mWifiTipsDialog.show("您现在在非wifi环境下，是否继续播放", "取消", "继续播放");
        }
    }


    /**
     * Bridge calls arrive off the UI thread, so the layout change is posted with runOnUiThread.
     * CSS pixels are scaled by density, so 500 at density 3.0 gives 1500 px, and the cast drops
     * any fraction. The width is the full screen width.
     */
    @JavascriptInterface
    public void resize(final float height) {
        runOnUiThread(new Runnable() {
            public void run() {
                mWebView.setLayoutParams(new FrameLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels, (int) (height * getResources().getDisplayMetrics().density)));
            }
        });
    }

    /**
     * Logged-in users go straight to CommentListActivity with the video id and title. Others go to
     * LoginActivity with isToLoginAc set, after MyApp records this class as the screen to return
     * to.
     */
    @JavascriptInterface
    public void GoToApp(final String videoId,final String title) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (UserSPF.getInstance().isLogin()) {
                    //已经登录
                    Intent intent = new Intent(MicroCourseDeatilAc.this,
                            CommentListActivity.class);
                    intent.putExtra("KEY_VIDEO_ID",videoId);
                    intent.putExtra("KEY_VIDEO_TITLE",title);
                    startActivity(intent);
                } else {
                    MyApp.getInstance().setBackAc(MicroCourseDeatilAc.class);
                    Intent intent = new Intent(MicroCourseDeatilAc.this,
                            LoginActivity.class);
                    intent.putExtra("isToLoginAc", true);
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_microcoursedetail;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected View injectTarget() {
        return null;
    }

    /**
     * After every page load, injects a script that passes the body's rendered height to
     * App.resize.
     */
    protected WebViewClient mWebViewClient = new WebViewClient() {

        @Override
        public void onPageFinished(WebView view, String url) {

            mWebView.loadUrl("javascript:App.resize(document.body.getBoundingClientRect().height)");
            super.onPageFinished(view, url);
        }
    };

    /**
     * Logs every permission request and returns false for all of them, so none is intercepted
     * here.
     */
    protected PermissionInterceptor mPermissionInterceptor = new PermissionInterceptor() {

        @Override
        public boolean intercept(String url, String[] permissions, String action) {
            LJPLog.e("AgentWeb", "url:" + url + "  permission:" + permissions + " action:" + action);
            return false;
        }
    };

    /**
     * Share opens only when checkPermissions returns true; a false result shows nothing from this
     * click.
     */
    @Override
    public void initListener() {
        super.initListener();
        customToolBar.setRightImgClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (checkPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    share();
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    /**
     * The dialog is created lazily, but its share info is reset on every call from the url, title
     * and thumb extras, with a single-space description.
     */
    private void share() {
        if (mShareDialog == null) {
            mShareDialog = new ShareDialog(this);
        }

         mShareDialog.setShareInfo(mUrl, mCyopicTitle, mThumb, " ");

        if (!mShareDialog.isShowing()) {
            mShareDialog.show();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }

    /**
     * Resumes the AgentWeb views before the base class's resume work runs.
     */
    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        mAgentWeb.getWebLifeCycle().onResume();//恢复
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onPause() {
        // Pauses the AgentWeb views; onResume undoes this.
        mAgentWeb.getWebLifeCycle().onPause(); //暂停应用内所有WebView ， 调用mWebView.resumeTimers();/mAgentWeb.getWebLifeCycle().onResume(); 恢复
        super.onPause();
    }

    /**
     * When AgentWeb consumes the key, returning true stops any further handling; otherwise the
     * default activity handling runs.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
        //在Activity 或 Fragment 中重写 onKeyDown 事件中,调用 mAgentWeb.handleKeyEvent(KeyEvent),
        // 参数与 super.onKeyDown(KeyEvent ) 方法参数一样。
        if (mAgentWeb.handleKeyEvent(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // The base class is destroyed first, then the AgentWeb views are torn down.
        super.onDestroy();
        mAgentWeb.getWebLifeCycle().onDestroy();//退出Activity ，在对应的生命周期里销毁
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        // Passes every result to UMShareAPI so its share flows can finish.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Only the iv_title_commentlist_my id triggers a share; clicks from any other view are
        // ignored.
        switch (v.getId()) {
            case R.id.iv_title_commentlist_my:
                share();
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();

    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        // Only the storage request is handled. The first grant result decides the outcome, and an
        // empty result array counts as denied.
        if (requestCode == REQUEST_STORAGE) {
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                share();
            } else {
                MToast.makeTextShort(this, getResources().getString(R.string.denied_permission))
                        .show();
            }
        }
    }

}
