/*
 * Loads the activation-code page in two steps: initData finds the toolbar and web view, enables
 * JavaScript and asks the presenter for a ticket; onSuccess then appends that ticket to the base
 * address and loads the result through Backend.url.
 */
package com.cyrevo.kaoyan.ui.activity.myself;

import android.view.View;
import android.webkit.WebViewClient;

import com.cyrevo.commonlibrary.view.CustomToolBar;
import com.cyrevo.kaoyan.R;
import com.cyrevo.kaoyan.ui.base.BaseActivity;
import com.cyrevo.kaoyan.widgets.ProgressWebView;
import com.cyrevo.network_mvp.base.mvp.BaseView;
import com.cyrevo.network_mvp.childmvp.presenter.MyActivationCodePresenter;
import com.cyrevo.kaoyan.net.Backend;

public class MyActivationCodeAc extends BaseActivity<MyActivationCodePresenter> implements BaseView {
    public static final String URL = "https://m.portal.example/activationcode.html?ticket=";
    CustomToolBar custom_tool_bar;
    ProgressWebView webview;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_push_webview;
    }

    @Override
    public void initData() {
        super.initData();
        // Looked up by id here, reusing the push web-view layout's ids.
        custom_tool_bar = findViewById(R.id.custom_tool_bar);
        webview = findViewById(R.id.push_web_view_layout_webview);
        custom_tool_bar.setTitleText("我的激活码");
        custom_tool_bar.setLeftImgClick(v -> finish());
        webview.getSettings().setJavaScriptEnabled(true);
        webview.setWebViewClient(new WebViewClient());
        mPresenter.requsetTicket();
    }

    @Override
    public void onSuccess(Object ticket) {
        // Relies on initData having set webview. The ticket is joined by string concatenation, so
        // a null ticket adds the text null; a ticket abc, for example, loads the base address
        // ending in ticket=abc.
        webview.loadUrl(Backend.url(URL + ticket));
    }

    @Override
    protected MyActivationCodePresenter createPresenter() {
        return new MyActivationCodePresenter(this);
    }

    @Override
    protected View injectTarget() {
        return null;
    }
}
