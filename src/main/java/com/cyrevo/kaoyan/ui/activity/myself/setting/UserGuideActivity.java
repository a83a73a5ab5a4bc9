/*
 * Lists the agreements, each row opening a page screen: the registration agreement through
 * UserAgreementActivity's fixed address, and the privacy policy through the generic PushWebView.
 */
package com.cyrevo.kaoyan.ui.activity.myself.setting;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.cyrevo.kaoyan.R;
import com.cyrevo.kaoyan.ui.activity.login.PushWebView;
import com.cyrevo.kaoyan.ui.activity.login.UserAgreementActivity;
import com.cyrevo.kaoyan.ui.base.BaseActivity;
import com.cyrevo.network_mvp.base.mvp.BasePresenter;

public class UserGuideActivity extends BaseActivity {
    @BindView(R.id.ll_regist_agreement)
    LinearLayout ll_regist_agreement;
    @BindView(R.id.ll_privacy_agreement)
    LinearLayout ll_privacy_agreement;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_user_guide;
    }

    @Override
    public void initListener() {
        super.initListener();
        // UserAgreementActivity needs no extras, since it loads its own constant.
        ll_regist_agreement.setOnClickListener(v -> startActivity(new Intent(this, UserAgreementActivity.class)));
        // PushWebView takes its address and title from the url and title extras, so both must be
        // put here; 隐私保护政策 becomes the toolbar title.
        ll_privacy_agreement.setOnClickListener(v -> startActivity(new Intent(this, PushWebView.class)
                .putExtra("url", "https://www.edu-portal.example/registrationProtocol/protocol_app/508.shtml")
                .putExtra("title", "隐私保护政策")));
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
