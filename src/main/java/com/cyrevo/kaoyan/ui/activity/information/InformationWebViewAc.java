/*
 * Shows a web page under a toolbar: pageUrl and pageTitle read the url and title extras unless a
 * subclass overrides them, initData feeds both to the toolbar and to openPage, and onDestroy tears
 * the created WebView down. No presenter is used.
 */
package com.cyrevo.kaoyan.ui.activity.information;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.cyrevo.commonlibrary.view.CustomToolBar;
import com.cyrevo.kaoyan.R;
import com.cyrevo.kaoyan.net.Backend;
import com.cyrevo.kaoyan.ui.base.BaseActivity;
import com.cyrevo.network_mvp.base.mvp.BasePresenter;

/**
 * Article web page: shows the "url" extra under the "title" extra. Subclasses give a fixed page.
 */
public class InformationWebViewAc extends BaseActivity {
    @BindView(R.id.view_layout)
    public LinearLayout view_layout;
    @BindView(R.id.custom_tool_titlet)
    public CustomToolBar customToolBar;
    /**
     * Created in code by openPage rather than bound; it is null until initData runs.
     */
    public WebView webView;

    protected String pageUrl() {
        return getIntent().getStringExtra("url");
    }

    protected String pageTitle() {
        return getIntent().getStringExtra("title");
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_information_webview;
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
    public void initData() {
        customToolBar.setTitleText(pageTitle());
        customToolBar.setLeftImgClick(v -> finish());
        webView = openPage(this, view_layout, pageUrl());
    }

    /**
     * Any screen can use this with any container; the caller keeps the returned WebView, as
     * initData does so that onDestroy can release it.
     */
    public static WebView openPage(android.content.Context context, ViewGroup parent, String url) {
        WebView web = new WebView(context);
        web.getSettings().setJavaScriptEnabled(true);
        web.getSettings().setDomStorageEnabled(true);
        // A plain WebViewClient keeps link navigation inside this view instead of handing it to an
        // outside browser.
        web.setWebViewClient(new WebViewClient());
        parent.addView(web, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // With a null address, the empty WebView is still added and returned.
        if (url != null) web.loadUrl(Backend.url(url));
        return web;
    }

    @Override
    protected void onDestroy() {
        if (webView != null) webView.destroy();
        super.onDestroy();
    }
}
