/*
 * Shows the page named by the intent's "url" extra in a web view that
 * InformationWebViewAc.openPage adds to the tool bar's parent layout, and the back image closes
 * the screen. The screen uses no presenter and no injected view, so both factory hooks return
 * null.
 */
package com.cyrevo.kaoyan.ui.activity.school;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import butterknife.BindView;

import com.cyrevo.commonlibrary.view.CustomToolBar;
import com.cyrevo.kaoyan.R;
import com.cyrevo.kaoyan.ui.activity.information.InformationWebViewAc;
import com.cyrevo.kaoyan.ui.base.BaseActivity;
import com.cyrevo.network_mvp.base.mvp.BasePresenter;

/**
 * School comparison ("battle") result: the "url" extra in a web view under the tool bar.
 */
public class SchoolWebViewAc extends BaseActivity {
    @BindView(R.id.customtool_bar)
    CustomToolBar customtool_bar;
    WebView webView;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_school_webview;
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
        customtool_bar.setTitleText("院校PK");
        customtool_bar.setLeftImgClick(v -> finish());
        // The returned web view is kept only so that onDestroy can destroy it.
        webView = InformationWebViewAc.openPage(this, (ViewGroup) customtool_bar.getParent(), getIntent().getStringExtra("url"));
    }

    @Override
    protected void onDestroy() {
        // Null when initData never reached openPage. The web view is destroyed before the base
        // class tears down.
        if (webView != null) webView.destroy();
        super.onDestroy();
    }
}
