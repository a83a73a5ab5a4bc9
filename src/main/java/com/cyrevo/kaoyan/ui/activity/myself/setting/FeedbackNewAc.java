/*
 * Extends PushWebView to also put a 我要反馈 text on the toolbar's right side that opens
 * FeedbackActivity.
 */
package com.cyrevo.kaoyan.ui.activity.myself.setting;

import android.content.Intent;

import com.cyrevo.kaoyan.ui.activity.login.PushWebView;

public class FeedbackNewAc extends PushWebView {
    @Override
    public void initData() {
        // super runs first, so the toolbar is set up before the right text is added.
        super.initData();
        custom_tool_bar.setRightText("我要反馈");
        custom_tool_bar.setRightTextClick(v -> startActivity(new Intent(this, FeedbackActivity.class)));
    }
}
