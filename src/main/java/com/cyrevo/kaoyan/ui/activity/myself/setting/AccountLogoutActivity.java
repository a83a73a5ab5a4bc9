/*
 * Handles the first step of account deletion: it shows the deletion agreement page and lets the
 * user continue only after ticking the agreement box.
 */
package com.cyrevo.kaoyan.ui.activity.myself.setting;

import android.content.Intent;
import android.view.View;
import android.webkit.WebViewClient;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.cyrevo.kaoyan.R;
import com.cyrevo.kaoyan.net.Backend;
import com.cyrevo.kaoyan.ui.base.BaseActivity;
import com.cyrevo.kaoyan.widgets.ProgressWebView;
import com.cyrevo.network_mvp.base.mvp.BasePresenter;

public class AccountLogoutActivity extends BaseActivity {
    @BindView(R.id.push_web_view_layout_webview)
    ProgressWebView webview;
    @BindView(R.id.ll_agreement_layout)
    LinearLayout ll_agreement_layout;
    @BindView(R.id.cb_agreement)
    CheckBox cb_agreement;
    @BindView(R.id.tv_next)
    TextView tv_next;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_account_logout;
    }

    @Override
    public void initData() {
        super.initData();
        tv_next.setText("下一步");
        // A plain WebViewClient keeps the agreement's links inside this view.
        webview.setWebViewClient(new WebViewClient());
        // Fixed agreement address, passed through Backend.url like the other pages.
        webview.loadUrl(Backend.url("https://www.edu-portal.example/registrationProtocol/protocol_app/506.shtml"));
    }

    @Override
    public void initListener() {
        super.initListener();
        // The whole row toggles the checkbox, so tapping its text works too.
        ll_agreement_layout.setOnClickListener(v -> cb_agreement.toggle());
        tv_next.setOnClickListener(v -> {
            // When unticked it shows a toast and stays here; when ticked it opens
            // AccountLogoutNextActivity without finishing this screen, so Back returns to the
            // agreement.
            if (!cb_agreement.isChecked()) {
                showToastShort("请先阅读并同意《账号注销协议》");
                return;
            }
            startActivity(new Intent(this, AccountLogoutNextActivity.class));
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
}
