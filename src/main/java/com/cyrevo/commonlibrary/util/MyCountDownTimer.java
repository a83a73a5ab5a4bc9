/*
 * CountDownTimer that drives a verification-code button label. Each tick disables the TextView and
 * shows the remaining seconds; finishing re-enables it with a retry prompt.
 */
package com.cyrevo.commonlibrary.util;

import android.os.CountDownTimer;
import android.widget.TextView;

public class MyCountDownTimer extends CountDownTimer {
    private final TextView textView;
    private boolean running;

    public MyCountDownTimer(TextView textView, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.textView = textView;
    }

    /**
     * Becomes true on the first tick and false on finish; it is false between construction and
     * start.
     */
    public boolean getTimerStatus() {
        return running;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        running = true;
        textView.setClickable(false);
        // Integer division floors, so 59900 ms left shows 59.
        textView.setText(millisUntilFinished / 1000 + "s后重新获取");
    }

    @Override
    public void onFinish() {
        running = false;
        textView.setClickable(true);
        textView.setText("重新获取验证码");
    }
}
