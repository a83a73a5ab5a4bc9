/*
 * Loads one fixed H5 page into wbXizong with JavaScript enabled and two Java objects exposed to it
 * under the script names android and xizong. Both interfaces are added before the page loads, so
 * its script can reach them from the first load.
 */
package com.cyrevo.kaoyan.ui.activity.todo;

import android.view.View;
import android.webkit.WebView;

import butterknife.BindView;

import com.cyrevo.commonlibrary.view.loading.StateView;
import com.cyrevo.kaoyan.R;
import com.cyrevo.kaoyan.net.Backend;
import com.cyrevo.kaoyan.ui.base.BaseActivity;
import com.cyrevo.kaoyan.utils.JavaScriptObject;
import com.cyrevo.kaoyan.utils.logic.JavaScriptObjectLogic;
import com.cyrevo.network_mvp.base.mvp.BasePresenter;

/**
 * Introduction page of the western-medicine bank (西医综合): an H5 page whose script can close the
 * screen (android.back) or open the separate app (xizong.startXiZong).
 */
public class XiZongJieShaoActivity extends BaseActivity {
    @BindView(R.id.wb_xizong)
    WebView wbXizong;
    @BindView(R.id.state_view)
    StateView stateView;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_xizong_jieshao;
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
        // The base setup runs before the web view is configured.
        super.initData();
        // Script must be enabled, or the page cannot call the exposed objects at all.
        wbXizong.getSettings().setJavaScriptEnabled(true);
        wbXizong.addJavascriptInterface(new JavaScriptObject(this), "android");
        wbXizong.addJavascriptInterface(new JavaScriptObjectLogic(this), "xizong");
        wbXizong.loadUrl(Backend.url("https://tikuh5.example/xizong.html"));
    }
}
