/*
 * initData reads the stored agreement flag and either builds the agreement popup or hands off to
 * SplashAc. The popup embeds an AgentWeb page inside webview_layout. Accepting stores consent,
 * initialises push with the app channel, clears the flag and moves on. Declining opens a
 * TwoBtnDialog whose listeners either rebuild the popup or end the process. Web load errors swap
 * the buttons and page for a retry panel, and the activity's resume, pause and destroy callbacks
 * are forwarded to AgentWeb once it exists.
 */
package com.cyrevo.kaoyan.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.SPUtils;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.PermissionInterceptor;
import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebViewClient;
import com.umeng.commonsdk.utils.UMUtils;
import com.cyrevo.kaoyan.R;
import com.cyrevo.kaoyan.dialog.TwoBtnDialog;
import com.cyrevo.kaoyan.push.PushHelper;
import com.cyrevo.kaoyan.spf.UserSPF;
import com.cyrevo.kaoyan.ui.activity.login.SplashAc;
import com.cyrevo.kaoyan.ui.activity.login.PushWebView;
import com.cyrevo.kaoyan.ui.base.BaseActivity;
import com.cyrevo.kaoyan.utils.LJPLog;
import com.cyrevo.kaoyan.utils.PopupWindowUtil;
import com.cyrevo.kaoyan.utils.TextUtils;
import com.cyrevo.network_mvp.base.mvp.BasePresenter;

/**
 * Launch gate that shows the privacy agreement popup while the stored agreement flag is set, and
 * otherwise forwards straight to SplashAc.
 */
public class AgreementActivity extends BaseActivity {

    /**
     * Replaced by a new PopupWindow on every initPoppupWindow call, including the rebuild
     * triggered from the decline dialog.
     */
    private PopupWindow popupWindow;
    /**
     * Anchor view for the popup, bound in initView, so initView must run before initPoppupWindow.
     */
    private LinearLayout ll;
    /**
     * These views come from the popup layout and are re-bound on each rebuild. ll_no_yes and
     * webview_layout form the normal state, and ll_no_data (holding the retry text) forms the
     * error state; the two states are always toggled together.
     */
    private LinearLayout ll_no_yes;
    private TextView tv_pop_no;
    private TextView tv_pop_yes;
    private TextView tv_pop_title;
    private TextView tv_pop_hint1;
    private TextView tv_pop_hint2;
    private LinearLayout webview_layout;
    private LinearLayout ll_no_data;
    private TextView tv_no_data;
    private TextView tv_init_data;
    /**
     * Stays null when the flag is clear, because the popup is never built; the lifecycle overrides
     * check for null for that reason.
     */
    private AgentWeb mAgentWeb;
    /**
     * Created lazily once, then reused for every later decline.
     */
    private TwoBtnDialog signOut;

    @Override
    protected int provideContentViewId() {
        return R.layout.ac_agreement;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void initView() {
        super.initView();
        ll = findViewById(R.id.ll);
    }

    @Override
    public void initData() {
        super.initData();
        // A set flag means the user has not yet accepted. Finishing after starting SplashAc
        // removes this screen from the back stack.
        if (UserSPF.getInstance().getAgreementShow()) {
            initPoppupWindow();
        } else {
            startActivity(new Intent(this, SplashAc.class));
            finish();
        }
    }

    private void initPoppupWindow() {
        View inflate = getLayoutInflater().inflate(R.layout.pop_project_agreement, null);
        ll_no_yes = inflate.findViewById(R.id.ll_no_yes);
        tv_pop_no = inflate.findViewById(R.id.tv_pop_no);
        tv_pop_yes = inflate.findViewById(R.id.tv_pop_yes);
        tv_pop_title = inflate.findViewById(R.id.tv_pop_title);
        tv_pop_hint1 = inflate.findViewById(R.id.tv_pop_hint1);
        tv_pop_hint2 = inflate.findViewById(R.id.tv_pop_hint2);
        webview_layout = inflate.findViewById(R.id.webview_layout);
        ll_no_data = inflate.findViewById(R.id.ll_no_data);
        tv_no_data = inflate.findViewById(R.id.tv_no_data);
        tv_init_data = inflate.findViewById(R.id.tv_init_data);
        // Both steps run before the popup is shown, so the highlighted hint and the page load are
        // ready when it appears.
        setHightText();
        initVideoView();
        popupWindow = PopupWindowUtil.setPopCommon(AgreementActivity.this, inflate,
                ll, Gravity.CENTER, 0, 0);
        // With outside touches not dismissing the popup, the user must answer through one of the
        // buttons.
        popupWindow.setOutsideTouchable(false);
        tv_pop_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                // Dismissing alone does not reset the window background alpha, so it is set back
                // to 1.0 explicitly.
                PopupWindowUtil.setBackgroundAlpha(getCurrentActivity(), 1.0f);
                signout();
            }
        });

        tv_pop_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Consent is recorded in the "settings" preferences before push is initialised, so
                // push only starts after agreement.
                SPStaticUtils.put("protocol_app", true, SPUtils.getInstance("settings"));
                PushHelper.init(AgreementActivity.this, PushHelper.INSTANCE.getKey(), UMUtils
                        .getChannel(AgreementActivity.this), null, null);
                // Clearing the flag makes initData skip the popup on later launches.
                UserSPF.getInstance().setAgreementShow(false);
                popupWindow.dismiss();
                PopupWindowUtil.setBackgroundAlpha(getCurrentActivity(), 1.0f);
                Intent intent = new Intent(AgreementActivity.this, SplashAc.class);
                startActivity(intent);
                finish();
            }
        });

        tv_init_data.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry restores the normal state and reloads. If the load fails again,
                // onReceivedError switches back to the error panel.
                ll_no_yes.setVisibility(View.VISIBLE);
                webview_layout.setVisibility(View.VISIBLE);
                ll_no_data.setVisibility(View.GONE);
                mAgentWeb.getWebCreator().getWebView().reload();
            }
        });
    }

    private void signout() {
        // The listeners are built with the dialog only once; later declines reuse the same
        // instance.
        if (null == signOut){
            signOut = new TwoBtnDialog(this, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    signOut.dismiss();
                    // Only the accept path clears the flag, so it is normally still set here, and
                    // a fresh popup and AgentWeb are built.
                    if(UserSPF.getInstance().getAgreementShow()) {
                        initPoppupWindow();
                    }
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    signOut.dismiss();
                    exitApp();
                    // Kills the process immediately after exitApp, so nothing else runs after
                    // this.
                    android.os.Process.killProcess(android.os.Process.myPid());
                }
            });
        }
        // Non-cancelable and not closed by outside touches, so the dialog ends only through one of
        // its two listeners.
        signOut.setCanceledOnTouchOutside(false);
        signOut.setCancelable(false);
        // Guards against showing the same dialog twice if decline fires again while it is open.
        if (!signOut.isShowing()) {
            signOut.show("若您不同意该政策，则无法继续使用呦~", "不同意并退出", "我再想想");
        }
    }

    /**
     * Passes hint1, the toolbar colour, the hint string and the quoted policy title to
     * TextUtils.matcherSearchTitle along with a listener. That listener opens PushWebView with
     * "url" and "title" extras for the policy page.
     */
    public void setHightText() {
        TextUtils.matcherSearchTitle(tv_pop_hint1, getResources().getColor(R.color.toolbar_bg),
                getResources().getString(R.string.project_agreement_hint1), "《文都考研APP隐私保护政策》", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(AgreementActivity.this, PushWebView.class);
                        intent.putExtra("url", "https://www.privacy-portal.example/registrationProtocol/protocol_app/508.shtml");
                        intent.putExtra("title", "星辰考研APP隐私保护政策");
                        startActivity(intent);
                    }
                });
    }

    /**
     * Resets to the normal state first, which matters on rebuilds after an error, then attaches
     * AgentWeb to webview_layout with match-parent (-1, -1) params and loads the policy address
     * through Backend.url.
     */
    private void initVideoView() {
        ll_no_yes.setVisibility(View.VISIBLE);
        webview_layout.setVisibility(View.VISIBLE);
        ll_no_data.setVisibility(View.GONE);
        mAgentWeb = AgentWeb.with(this)
                .setAgentWebParent(webview_layout, new LinearLayout.LayoutParams(-1, -1))//传入AgentWeb 的父控件
                .useDefaultIndicator()// 使用默认进度条
                .setPermissionInterceptor(mPermissionInterceptor) //权限拦截
                .setWebChromeClient(mWebChromeClient)
                .setWebViewClient(mWebViewClient)//设置WebViewClient
                .createAgentWeb()//创建AgentWeb
                .ready()
                .go(com.cyrevo.kaoyan.net.Backend.url("https://www.privacy-portal.example/registrationProtocol/protocol_app/508.shtml"));
    }

    private WebViewClient mWebViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest url) {
            return super.shouldOverrideUrlLoading(webView, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            Log.i("Info", "BaseWebActivity onPageStarted");
        }

        // The older errorCode overload switches to the error state for every error it reports,
        // without any main-frame check.
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            ll_no_yes.setVisibility(View.GONE);
            webview_layout.setVisibility(View.GONE);
            ll_no_data.setVisibility(View.VISIBLE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            }
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        }

        // This overload runs for every failed request, main frame or not; only a failed main
        // frame switches to the error state.
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            if (!request.isForMainFrame()) {
                return;
            }
            ll_no_yes.setVisibility(View.GONE);
            webview_layout.setVisibility(View.GONE);
            ll_no_data.setVisibility(View.VISIBLE);
        }
    };
    /**
     * Logs each permission request with its url, permissions and action, and returns false for all
     * of them.
     */
    protected PermissionInterceptor mPermissionInterceptor = new PermissionInterceptor() {

        @Override
        public boolean intercept(String url, String[] permissions, String action) {
            LJPLog.e("AgentWeb", "url:" + url + "  permission:" + permissions + " action:" + action);
            return false;
        }
    };
    /**
     * Progress updates are ignored; the default indicator set in initVideoView shows the progress
     * instead.
     */
    private WebChromeClient mWebChromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {

        }
    };

    @Override
    protected View injectTarget() {
        return null;
    }

    @Override
    public void onResume() {
        // Resumes AgentWeb's lifecycle and the WebView timers before the superclass, mirroring
        // onPause.
        if (mAgentWeb != null) {
            mAgentWeb.getWebLifeCycle().onResume();//恢复
            mAgentWeb.getWebCreator().getWebView().resumeTimers();
        }
        super.onResume();

    }

    @Override
    public void onPause() {
        // pauseTimers pauses timers for all WebViews in the process, which is why onResume must
        // call resumeTimers.
        if (mAgentWeb != null) {
            mAgentWeb.getWebLifeCycle().onPause(); // 暂停应用内所有WebView ， 调用mWebView.resumeTimers（）/mAgentWeb.getWebLifeCycle().onResume（） 恢复。
            mAgentWeb.getWebCreator().getWebView().pauseTimers();
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only destroyed when the popup was built; on the direct-to-SplashAc path it is null.
        if (mAgentWeb != null) {//销毁AgentWeb的生命周期方法。
            mAgentWeb.getWebLifeCycle().onDestroy();
        }

    }
}
