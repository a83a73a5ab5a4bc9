/*
 * One page of the password-reset pager. FindPwdActivity creates it with an INDEX argument giving
 * its tab position, and initData reads that value into index. A click listener is attached to
 * btn_findpwd, but its branch does nothing. loadData and initView are empty.
 */
package com.cyrevo.kaoyan.ui.activity.login;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.cyrevo.kaoyan.R;
import com.cyrevo.kaoyan.ui.base.BaseFragment;
import com.cyrevo.network_mvp.base.mvp.BasePresenter;

/**
 * Description:短信找回/邮箱找回页面fragment
 */

public class FindPwdFragment extends BaseFragment implements View.OnClickListener{

    @BindView(R.id.btn_findpwd)
    Button  btn_findpwd;
    /**
     * Tab position from the arguments: 0 for the SMS tab, 1 for the email tab, following
     * FindPwdActivity's channel order.
     */
    private int index;
    public static final String INDEX = "index";

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_findpwd;
    }

    @Override
    public void initData() {
        Bundle arguments = getArguments();
        // Relies on the arguments Bundle that FindPwdActivity always sets; getArguments returns
        // null for a fragment given none.
        index = arguments.getInt(INDEX);
    }

    @Override
    public void initListener() {
        btn_findpwd.setOnClickListener(this);
    }

    @Override
    protected void loadData() {

    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        switch (view.getId()){
            case R.id.btn_findpwd:
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void initView(View rootView) {

    }
}
