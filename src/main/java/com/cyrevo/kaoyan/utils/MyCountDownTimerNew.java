/*
 * Counts down on a verification-code TextView: each tick shows the whole seconds left and disables
 * it, and the finish restores the prompt text and re-enables it.
 */
package com.cyrevo.kaoyan.utils;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.TextView;

public class MyCountDownTimerNew extends CountDownTimer {
    private TextView mButton;
    private Context context;
    private boolean isStart;

    /**
     *
     * @param context
     * @param button  获取验证码的TextView
     * @param millisInFuture 总的时长
     * @param countDownInterval 间隔时间
     */
    public MyCountDownTimerNew(Context context,TextView button, long millisInFuture,long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.mButton = button;
        this.context=context;
        isStart=false;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division drops the fraction, e.g. 59500 ms left shows "59s".
        mButton.setText(millisUntilFinished/1000 + "s" );
        mButton.setEnabled(false);
        mButton.setClickable(false);
        mButton.setSelected(false);
        isStart=true;
    }

    @Override
    public void onFinish() {
        mButton.setText("获取验证码" );
        mButton.setEnabled(true);
        mButton.setClickable(true);
        mButton.setSelected(true);
        isStart=false;
    }

    /**
     * True from the first onTick until onFinish; false before any tick and after finishing.
     */
    public boolean getTimerStatus(){
        return isStart;
    }
}
