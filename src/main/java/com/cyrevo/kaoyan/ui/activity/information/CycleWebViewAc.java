/*
 * Shows a web page in a WebView under a toolbar, using a url and a title passed in the starting
 * intent. The activity has no presenter; initView and initData both set up the WebView, and
 * initData then loads the url after passing it through Backend.url. Link clicks are loaded into
 * the same WebView, so navigation stays on this screen. The lifecycle overrides add tracing hooks
 * and page analytics around the base calls.
 */
package com.cyrevo.kaoyan.ui.activity.information;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.BindView;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.networkbench.agent.impl.instrumentation.NBSWebLoadInstrument;
import com.networkbench.agent.impl.instrumentation.NBSWebViewClient;
import com.umeng.analytics.MobclickAgent;
import com.cyrevo.commonlibrary.view.CustomToolBar;
import com.cyrevo.kaoyan.R;
import com.cyrevo.kaoyan.ui.base.BaseActivity;
import com.cyrevo.network_mvp.base.mvp.BasePresenter;

public class CycleWebViewAc extends BaseActivity
{

    public NBSTraceUnit _nbs_trace;

    @BindView(R.id.custom_tool_titlet)
    CustomToolBar customToolBar;
    @BindView(R.id.web_view)
    WebView mWebView;


    @Override
    protected int provideContentViewId()
    {
        return R.layout.activity_liveroomweb;
    }

    @Override
    protected BasePresenter createPresenter()
    {
        // Returning null leaves this screen without a presenter, so nothing here may call
        // mPresenter.
        return null;
    }

    @Override
    protected View injectTarget()
    {
        return null;
    }

    @Override
    public void initView()
    {
        super.initView();
        initWebView();

    }

    @Override
    public void initData()
    {
        super.initData();
        Intent intent = getIntent();
        // Both extras come straight from the intent; no default is applied when one is absent.
        String url = intent.getStringExtra("url");
        String title = intent.getStringExtra("title");
        initWebView();
        // The raw extra is always resolved through Backend.url before it is given to the WebView.
        mWebView.loadUrl(com.cyrevo.kaoyan.net.Backend.url(url));
        customToolBar.setTitleText(title);
        mWebView.loadUrl(com.cyrevo.kaoyan.net.Backend.url(url));
    }

    /**
     * Applies every setting to the same WebView each time it runs, so running it more than once
     * gives the same result.
     */
    private void initWebView()
    {
        WebSettings mWebSetting = mWebView.getSettings();
        mWebSetting.setSaveFormData(false);
        mWebSetting.setJavaScriptEnabled(true);

        // With no cache every load goes to the network.
        mWebSetting.setCacheMode(WebSettings.LOAD_NO_CACHE);
        mWebSetting.setLoadsImagesAutomatically(true);
        mWebSetting.setDomStorageEnabled(true);
        mWebSetting.setDatabaseEnabled(true);

        // Wide viewport together with overview mode makes pages zoom out to fit the screen width.
        mWebSetting.setLoadWithOverviewMode(true);
        mWebSetting.setUseWideViewPort(true);

        mWebSetting.setDisplayZoomControls(false);

        mWebSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        mWebSetting.setTextSize(WebSettings.TextSize.NORMAL);

        // A colour value of 0 is fully transparent, so the layout behind shows through until the
        // page paints.
        mWebView.setBackgroundColor(0);

        mWebView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        MyWebChromeClient myWebChromeClient = new MyWebChromeClient();
        mWebView.setWebChromeClient(myWebChromeClient);

        // Loading the url in the same view and returning true keeps links inside this WebView
        // instead of handing them to another app.
        NBSWebViewClient webViewClient = new NBSWebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url)
            {
                view.loadUrl(url);
                return true;
            }
        };
        // The client is installed through the instrumentation helper so page loads are also
        // recorded.
        NBSWebLoadInstrument.setWebViewClient(mWebView, webViewClient);

    }

    /**
     * Progress updates are received but ignored.
     */
    class MyWebChromeClient extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int newProgress)
        {
        }


    }

    @Override
    protected void onPause()
    {
        super.onPause();

        // The page-end event is sent before the session pause so the page time is closed out
        // within the session.
        MobclickAgent.onPageEnd("CycleWebViewAc");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume()
    {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        // WebView timers are shared by every WebView in the process, so this resumes JavaScript
        // timers app-wide.
        mWebView.resumeTimers();

        // The page name matches the one in onPause, so the analytics start and end events pair up.
        MobclickAgent.onPageStart("CycleWebViewAc");
        MobclickAgent.onResume(this);
        NBSAppInstrumentation.activityResumeEndIns();
    }


    @Override
    protected void onDestroy()
    {
        super.onDestroy();
    }

    @Override
    public void onCreate(Bundle bundle)
    {
        // Tracing starts before super.onCreate so the base activity setup is inside the traced
        // span.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(bundle);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart()
    {
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onStart()
    {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop()
    {
        // The stop is reported before the base call; unlike onStart, there is no end hook
        // afterwards.
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }

}
