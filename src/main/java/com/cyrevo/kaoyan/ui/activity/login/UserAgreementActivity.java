/*
 * Shows the fixed user-agreement page: initData sets the window title, builds a ProgressWebView in
 * code, fills view_layout with it and loads the constant address through Backend.url.
 */
package com.cyrevo.kaoyan.ui.activity.login;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.cyrevo.kaoyan.R;
import com.cyrevo.kaoyan.ui.base.BaseActivity;
import com.cyrevo.kaoyan.widgets.ProgressWebView;
import com.cyrevo.network_mvp.base.mvp.BasePresenter;
import com.cyrevo.kaoyan.net.Backend;

public class UserAgreementActivity extends BaseActivity {
    public static final String URL = "https://www.edu-portal.example/registrationProtocol/protocol_app/507.shtml";
    @BindView(R.id.view_layout)
    LinearLayout view_layout;
    ProgressWebView webView;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_user_agreement;
    }

    @Override
    public void initData() {
        super.initData();
        setTitle("用户协议");
        // Built here rather than bound, so the layout only needs the view_layout container.
        webView = new ProgressWebView(this);
        // With its own WebViewClient set, tapped links open inside this view.
        webView.setWebViewClient(new WebViewClient());
        // LinearLayout params match the container's type; match-parent lets the page fill it.
        view_layout.addView(webView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        webView.loadUrl(Backend.url(URL));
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
