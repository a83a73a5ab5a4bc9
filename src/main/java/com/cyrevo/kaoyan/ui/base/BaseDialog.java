/*
 * Base dialog that every subclass builds on an Activity, shows without a title bar and records
 * screen size when created. It also offers shared toast helpers and one-line starts of an activity
 * or service by class. The width, height and density fields hold values only after onCreate has
 * run, so a subclass must read them after calling super.onCreate.
 */
package com.cyrevo.kaoyan.ui.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Window;
import android.widget.Toast;

public class BaseDialog extends Dialog {

    /**
     * Each constructor casts the context to Activity, so passing any other Context throws
     * ClassCastException; getScreenSize needs this Activity for its window manager.
     */
    public Activity mContext;
    protected float mHeight;
    protected float mWidth;
    protected float mDensity;
    /**
     * Static, so one Toast is shared by all dialogs. A new message replaces the text of the toast
     * on screen instead of queuing behind it.
     */
    private static Toast mToast;

    public BaseDialog(Context context) {
        super(context);
        mContext = (Activity) context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before the content view is set, which subclasses do after super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getScreenSize();
    }

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
        mContext = (Activity) context;
    }

    public BaseDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        mContext = (Activity) context;
    }

    private void showSingleToast(String content, int type) {
        if (mToast == null) {
            // Built once from the application context, so the shared static toast keeps no dialog
            // or Activity alive.
            mToast = Toast.makeText(this.getContext().getApplicationContext(), content, type);
        } else {
            mToast.setText(content);
            mToast.setDuration(type);
        }
        mToast.show();
    }

    public void showToastLong(String content) {
        showSingleToast(content, Toast.LENGTH_LONG);
    }

    public void showToastShort(String content) {
        showSingleToast(content, Toast.LENGTH_SHORT);
    }

    public void showToastLong(int contentResId) {
        String str = this.getContext().getResources().getString(contentResId);
        showSingleToast(str, Toast.LENGTH_LONG);
    }

    public void showToastShort(int contentResId) {
        String str = this.getContext().getResources().getString(contentResId);
        showSingleToast(str, Toast.LENGTH_SHORT);
    }

    public void startActivity(Class activityCls) {
        Intent intent = new Intent(getContext(), activityCls);
        getContext().startActivity(intent);
    }

    public void startService(Class activityCls) {
        Intent intent = new Intent(getContext(), activityCls);
        getContext().startService(intent);
    }


    /**
     * Fills the fields in pixels; for example a 1080x1920 screen at density 3.0 gives mWidth 1080,
     * mHeight 1920 and mDensity 3.0.
     */
    private void getScreenSize() {
        DisplayMetrics dm = new DisplayMetrics();
        mContext.getWindowManager().getDefaultDisplay().getMetrics(dm);
        mWidth = dm.widthPixels;
        mHeight = dm.heightPixels;
        mDensity = dm.density;
    }
}
