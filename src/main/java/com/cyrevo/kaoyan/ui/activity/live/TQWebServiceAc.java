/*
 * Opens the chat page given by the url extra in a JavaScript-enabled WebView, titled by the title
 * extra or by 在线咨询 when that is empty. With no address it shows a toast and closes at once; Back
 * steps through the page's history before leaving.
 */
package com.cyrevo.kaoyan.ui.activity.live;

import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.cyrevo.commonlibrary.view.CustomToolBar;
import com.cyrevo.kaoyan.R;
import com.cyrevo.kaoyan.ui.base.BaseActivity;
import com.cyrevo.network_mvp.base.mvp.BasePresenter;

/**
 * 在线咨询：the customer-service (TQ) chat page whose address CourseDetailLiveAc got from the console code.
 */
public class TQWebServiceAc extends BaseActivity {
    private WebView mWebView;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_console;
    }

    @Override
    public void initView() {
        super.initView();
        // Views are looked up by id here rather than bound by annotation.
        mWebView = findViewById(R.id.web_view);
        CustomToolBar bar = findViewById(R.id.customtool_bar);
        String title = getIntent().getStringExtra("title");
        bar.setTitleText(TextUtils.isEmpty(title) ? "在线咨询" : title);
        // Routed through onBackPressed so the toolbar button also walks web history first.
        bar.setLeftImgClick(v -> onBackPressed());
        WebSettings s = mWebView.getSettings();
        s.setJavaScriptEnabled(true);
        s.setDomStorageEnabled(true);
        mWebView.setWebViewClient(new WebViewClient());
        String url = getIntent().getStringExtra("url");
        // Empty covers both a missing extra and an empty string.
        if (TextUtils.isEmpty(url)) {
            showToastShort("暂无在线客服");
            finish();
        } else {
            // The address is loaded as given, without Backend.url.
            mWebView.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        if (mWebView != null && mWebView.canGoBack()) mWebView.goBack();
        else super.onBackPressed();
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected View injectTarget() {
        return null;
    }
}
