/*
 * Shows the order confirmation page in a WebView and returns the user to the order list once
 * payment succeeds. initView finds the WebView and registers on the default EventBus. initData
 * gets the page address from the "url" extra through Backend.url, falls back to a fixed chat page
 * when none results, then sets up the WebView and the toolbar back button. The WebView client
 * sends pay-scheme links to external apps, closes the screen on course links and reloads other
 * links with a Referer header. A success call from page script posts EBWeiXinPayResult, and the
 * main-thread subscriber handles it.
 */
package com.cyrevo.kaoyan.ui.activity.live;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.BindView;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.networkbench.agent.impl.instrumentation.NBSWebLoadInstrument;
import com.networkbench.agent.impl.instrumentation.NBSWebViewClient;
import com.cyrevo.commonlibrary.util.Tools;
import com.cyrevo.commonlibrary.view.CustomToolBar;
import com.cyrevo.kaoyan.R;
import com.cyrevo.kaoyan.net.Backend;
import com.cyrevo.kaoyan.dialog.OneBtnDialog;
import com.cyrevo.kaoyan.ui.activity.myself.order.MyOrderAc;
import com.cyrevo.kaoyan.ui.base.BaseActivity;
import com.cyrevo.network_mvp.base.mvp.BasePresenter;
import com.cyrevo.network_mvp.childmvp.model.live.EBWeiXinPayResult;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderWebViewAc extends BaseActivity {
    @BindView(R.id.customtool_bar)
    CustomToolBar customtool_bar;

    private WebView mWebView;
    /**
     * The resolved start address. Back handling also reloads it when the user leaves the
     * address-list page.
     */
    private String url;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_console;
    }

    @Override
    public void initView() {
        super.initView();
        mWebView = findViewById(R.id.web_view);
        // Pairs with the unregister in onDestroy; without this registration onEventMainThread
        // never runs.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initData() {
        super.initData();
        Intent intent = getIntent();
        if (intent != null) {
            // Without an intent, url stays null and the fallback page below is loaded; an empty
            // result is treated the same way.
            url = Backend.url(intent.getStringExtra("url"));
        }
        // Replaced by the page's own title once onReceivedTitle reports a non-empty one.
        customtool_bar.setTitleText("订单中心--确认订单");
        if (!TextUtils.isEmpty(url)) {
            initWebView(url);
        } else {
            initWebView("https://vipwebchat.tq.cn/pageinfo.jsp?version=vip&admiuin=YOUR_ADMIUIN&ltype=0&iscallback=1&page_templete_id=95903&is_message_sms=0&is_send_mail=0&action=acd&acd=1&type_code=7");
        }

        customtool_bar.setLeftImgClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                // A null current address becomes an empty string, so every check below fails and
                // control reaches onBackPressed.
                String str = mWebView.getUrl() == null ? "" : mWebView.getUrl().toLowerCase();
                // indexOf greater than 0 means a match at position 0 does not count. When the
                // lower-cased address holds "addresslistapp" after the host, the start page is
                // reloaded instead of going back.
                if (str.indexOf("addresslistapp") > 0) {
                    mWebView.loadUrl(url);
                } else if (mWebView.canGoBack() && !str.contains("confirmpage")) {
                    // On either payment host the activity is left instead of stepping back through
                    // the payment pages.
                    if (str.indexOf("pay.payhost.example") > 0 || str.indexOf("paytest.payhost.example") > 0) {
                        onBackPressed();
                        // The exit hook must also run on this early return, to pair with the enter
                        // hook above.
                        NBSActionInstrumentation.onClickEventExit();
                        return;
                    }
                    mWebView.goBack();
                } else {
                    onBackPressed();
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });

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
     * 初始化 WebView
     */
    @SuppressLint("JavascriptInterface")
    private void initWebView(final String url) {

        WebSettings settings = mWebView.getSettings();
        settings.setSaveFormData(false);
        settings.setJavaScriptEnabled(true);//启用js
        // This cache mode is replaced further down by LOAD_CACHE_ELSE_NETWORK, which is the mode
        // in effect once setup ends.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);//不缓存
        settings.setAllowFileAccess(false);
        settings.setAppCacheEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);

        // setMixedContentMode exists from API 21. This check applies it from API 22 up and lets
        // https pages load some http content.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        settings.setBlockNetworkImage(false);     //解决图片不显示

        // Clears the cache, including files on disk, before the first load.
        mWebView.clearCache(true);
        // Page script reaches IsShowTitle and Success through the name "myOrder". The bridged
        // object is a separate instance, but its Success still reaches this activity because it
        // posts on the default EventBus, where this instance is registered.
        mWebView.addJavascriptInterface(new OrderWebViewAc(), "myOrder");
        /**缩放操作*/
        settings.setUseWideViewPort(true);       //支持 viewport 宽度设置
        settings.setBuiltInZoomControls(true);   //设置内置的缩放控件。若为false，则该WebView不可缩放
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);//支持内容重新布局
        settings.setLoadWithOverviewMode(true);  //设置WebView是否使用预览模式加载界面。
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK); //设置加载模式

        settings.setAllowFileAccess(false); // 不允许访问本地文件
        settings.setJavaScriptCanOpenWindowsAutomatically(true);//用于设置js是否可以通过window.open()函数打开窗口
        settings.setLoadsImagesAutomatically(true);  //支持自动加载图片
        settings.setDefaultTextEncodingName("utf-8");//设置编码格式
        settings.setSupportZoom(true);

        // Posting the load puts it on the view's queue, so it runs after this method returns and
        // the clients set below are already in place.
        mWebView.post(new Runnable() {
            @Override
            public void run() {
                mWebView.loadUrl(url);
            }
        });
        mWebView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        NBSWebViewClient webViewClient = new NBSWebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView mWebView, final String url) {
                String lowerCase = url.toLowerCase();
                final Activity context = OrderWebViewAc.this;
                // Clears the cache before the address list opens, so that page is fetched again
                // under the cache-first mode.
                if (lowerCase.indexOf("addresslistapp") > 0) {
                    OrderWebViewAc.this.mWebView.clearCache(true);
                }
                if (lowerCase.startsWith("weixin://wap/pay?")) {
                    // If WeChat is installed, the pay link opens in it through ACTION_VIEW;
                    // otherwise a toast asks the user to install it. In both cases the WebView
                    // does not load the link.
                    if (AppUtils.isAppInstalled("com.tencent.mm")) {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url));
                        startActivity(intent);
                    } else {
                        ToastUtils.showShort("未检测到微信客户端，请安装后重试");
                    }
                    return true;
                }
                // Tests the original-case url, not lowerCase. startActivity throws when no app
                // handles the scheme, and the dialog then offers a download page.
                if (url.startsWith("alipays:") || url.startsWith("alipay")) {
                    try {
                        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (Exception e) {
                        new AlertDialog.Builder(OrderWebViewAc.this)
                            .setMessage("未检测到支付宝客户端，请安装后重试。")
                            .setPositiveButton("立即安装", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Uri alipayUrl = Uri.parse("https://d.alipay.com");
                                    context.startActivity(new Intent(Intent.ACTION_VIEW, alipayUrl));
                                }
                            }).setNegativeButton("取消", null).show();
                    }
                    return true;
                }
                // find with the ^ anchor needs the match at the start. For example, a lower-cased
                // link made of "https", "://", the course path and "123" matches and closes this
                // screen. The scheme group may also be empty, so a link starting with "://"
                // matches as well.
                Pattern pattern = Pattern.compile("^(http|www|https|)?(://)(www.coursesite.example/course/)(\\d+)");
                Matcher matcher = pattern.matcher(lowerCase);
                if (matcher.find()) {
                    finish();
                    return true;
                }

                Map<String, String> extraHeaders = new HashMap<>();
                // Every remaining link is reloaded by this client with a Referer header naming the
                // payment host.
                extraHeaders.put("Referer", "https://pay.payhost.example");
                mWebView.loadUrl(url, extraHeaders);

                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }
        };
        // mWebView is declared as a WebView, so this test always picks the else branch and the
        // client is installed through NBSWebLoadInstrument.
        if (!(mWebView instanceof WebView)) {
            mWebView.setWebViewClient(webViewClient);
        } else {
            NBSWebLoadInstrument.setWebViewClient(mWebView, webViewClient);
        }


        MyWebChromeClient webChromeClient = new MyWebChromeClient();
        mWebView.setWebChromeClient(webChromeClient);

        // GINGERBREAD_MR1 is 10 and JELLY_BEAN_MR1 is 17, so on API 11 through 16 the "myOrder"
        // bridge is removed right after being added, and page script there cannot call IsShowTitle
        // or Success.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1
            && Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            mWebView.removeJavascriptInterface("myOrder");
        }

    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
        // The custom back handling applies only when url was resolved and is not the fallback chat
        // page; otherwise the key goes straight to the default handling.
        if (!TextUtils.isEmpty(url) && !url.equals("https://vipwebchat.tq.cn/pageinfo.jsp?version=vip&admiuin=YOUR_ADMIUIN&ltype=0&iscallback=1&page_templete_id=95903&is_message_sms=0&is_send_mail=0&action=acd&acd=1&type_code=7")) {
            // Key code 4 is the back key. With no WebView history the key falls through to the
            // default handling.
            if ((keyCode == 4) && mWebView.canGoBack()) {
                String str = mWebView.getUrl().toLowerCase();
                // Follows the same routing as the toolbar button: reload on the address list,
                // default handling on confirm pages and the payment hosts, and otherwise one step
                // back.
                if (str.indexOf("addresslistapp") > 0) {
                    mWebView.loadUrl(url);
                    return true;
                } else if (mWebView.canGoBack() && !str.contains("confirmpage")) {
                    if (str.indexOf("pay.payhost.example") > 0 || str.indexOf("paytest.payhost.example") > 0) {
                        return super.onKeyDown(keyCode, event);
                    }
                    mWebView.goBack();
                    return true;
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }


    @JavascriptInterface
    public void IsShowTitle(String IsShowTitle) {
        EBWeiXinPayResult payResult = new EBWeiXinPayResult(true);
    }

    @JavascriptInterface
    public void Success() {
        // The bridge method may run off the main thread. Posting the event lets the MAIN-mode
        // subscriber below do the UI work.
        EBWeiXinPayResult payResult = new EBWeiXinPayResult(true);
        EventBus.getDefault().post(payResult);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EBWeiXinPayResult payResult) {
        // Only results flagged as a success finish this screen; other results are ignored.
        if (payResult.isPaySuccess()) {

            boolean isExist = false;
            // Walks the inherited mActivities list from newest to oldest and stops at the first
            // MyOrderAc it finds.
            for (int i = mActivities.size() - 1; i > -1; i--) {
                if (mActivities.get(i) instanceof MyOrderAc) {
                    isExist = true;
                    break;
                }
            }
            // MyOrderAc is started with isPaySuccess only when none is open. In both cases this
            // screen then finishes.
            if (!isExist) {
                //未启动订单列表，则启动之。
                Intent intent = new Intent(OrderWebViewAc.this, MyOrderAc.class);
                intent.putExtra("isPaySuccess", true);
                startActivity(intent);
            }
            finish();
        }
    }

    public class MyWebChromeClient extends WebChromeClient {
        /**
         * One alert dialog per chrome client, created on the first page alert and reused for later
         * ones.
         */
        private OneBtnDialog btnDialog;
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // When a load reaches 100, any open page alert is dismissed, so it stays up only until
            // the next load completes.
            if (newProgress == 100) {
                if (btnDialog!=null)
                btnDialog.dismiss();
            }
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            // Ignores titles while the activity is finishing, so the toolbar of a closing screen
            // is not touched.
            if (isFinishing()) {
                return;
            }
            if (!Tools.isNull(title)) {
                customtool_bar.setTitleText(title);
            }
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            if (btnDialog==null)
                btnDialog = new OneBtnDialog(OrderWebViewAc.this,null);
        btnDialog.show(message);
            // Cancels the script alert at once, so page script resumes without waiting for the
            // dialog. Returning true stops the default alert from showing.
            result.cancel();
            return true;
        }
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        // Restarts WebView timers, which are shared by every WebView in the process.
        mWebView.resumeTimers();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public NBSTraceUnit _nbs_trace;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Starts tracing before super.onCreate so that the whole creation is timed.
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
}
