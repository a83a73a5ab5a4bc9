/*
 * Hosts MyLiveFragment in the fl_my_live container and has no presenter of its own.
 */
package com.cyrevo.kaoyan.ui.activity.live;

import android.os.Bundle;
import android.view.View;

import com.cyrevo.kaoyan.R;
import com.cyrevo.kaoyan.ui.base.BaseActivity;
import com.cyrevo.network_mvp.base.mvp.BasePresenter;

/** My live courses: hosts MyLiveFragment with its back button shown. */
public class MyLiveAc extends BaseActivity<BasePresenter> {
    @Override
    protected View injectTarget() {
        return null;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_my_live;
    }

    @Override
    public void initView() {
        super.initView();
        MyLiveFragment fragment = new MyLiveFragment();
        Bundle bundle = new Bundle();
        // The isShowBack flag travels as a fragment argument and is set before the transaction
        // commits, so the fragment can read it once attached.
        bundle.putBoolean("isShowBack", true);
        fragment.setArguments(bundle);
        // replace clears whatever the container already holds, so running this again leaves one
        // fragment, not two.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_my_live, fragment).commit();
    }
}
