/*
 * Runs the account settings screen: onResume shows the bound phone, masked when it has 11
 * characters, while tv_weixin always shows 未绑定; initListener opens the phone-binding,
 * password-change and account-deletion screens.
 */
package com.cyrevo.kaoyan.ui.activity.myself.setting;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.cyrevo.kaoyan.R;
import com.cyrevo.kaoyan.spf.UserSPF;
import com.cyrevo.kaoyan.ui.activity.login.BindPhoneActivity;
import com.cyrevo.kaoyan.ui.activity.login.PwdChangeActivity;
import com.cyrevo.kaoyan.ui.base.BaseActivity;
import com.cyrevo.network_mvp.base.mvp.BasePresenter;

public class AccountActivity extends BaseActivity {
    @BindView(R.id.ll_phone)
    LinearLayout ll_phone;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.ll_change_pwd)
    LinearLayout ll_change_pwd;
    @BindView(R.id.ll_cancel_account)
    LinearLayout ll_cancel_account;
    @BindView(R.id.tv_weixin)
    TextView tv_weixin;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_account;
    }

    @Override
    protected void onResume() {
        // Read on every resume, not once, so a number bound on another screen shows on return.
        super.onResume();
        String phone = UserSPF.getInstance().getUserMobile();
        // Null or empty shows 未绑定 (not bound); exactly 11 characters keeps the first three and the
        // last four, so 12345678901 becomes 123****8901; any other length is shown whole.
        tv_phone.setText(TextUtils.isEmpty(phone) ? "未绑定" : phone.length() == 11 ? phone.substring(0, 3) + "****" + phone.substring(7) : phone);
        tv_weixin.setText("未绑定");
    }

    @Override
    public void initListener() {
        super.initListener();
        // Each row only starts its screen, and this activity stays underneath.
        ll_phone.setOnClickListener(v -> startActivity(new Intent(this, BindPhoneActivity.class)));
        ll_change_pwd.setOnClickListener(v -> startActivity(new Intent(this, PwdChangeActivity.class)));
        ll_cancel_account.setOnClickListener(v -> startActivity(new Intent(this, AccountLogoutActivity.class)));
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
