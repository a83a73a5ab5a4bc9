/*
 * A Dialog base class that hides the title bar, records the host activity's screen size and
 * density for subclasses, and offers helpers that show toasts and start activities or services
 * from the dialog's context. Each constructor stores the context as the host Activity, and
 * onCreate later reads that activity's default display into mWidth, mHeight and mDensity. All
 * instances share one static Toast, so each message reuses that same Toast object rather than
 * building a new one.
 */
package com.galverel.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

public class BaseDialog extends Dialog {
    public Activity mContext;
    private static Toast mToast;
    private String mTag;
    protected float mWidth;
    protected float mHeight;
    protected float mDensity;

    public BaseDialog(Context context) {
        super(context);
        // The context must be an Activity: any other Context makes this cast throw
        // ClassCastException, and getScreenSize relies on this field for getWindowManager.
        mContext = (Activity) context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This runs after super.onCreate, so a subclass must call super.onCreate before
        // setContentView, because requesting a window feature after content is added throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE); //除去标题栏
        mTag = this.getClass().getName();
        // mWidth, mHeight and mDensity stay 0 until this runs; a 1080 by 1920 pixel screen at
        // density 3.0 gives mWidth 1080, mHeight 1920 and mDensity 3.0.
        getScreenSize();
    }


    public BaseDialog(Context context, int theme) {
        super(context, theme);
        mContext = (Activity) context;
    }

    public BaseDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        mContext = (Activity) context;
    }

    /**
     * Toast 防止重复弹出
     */
    private void showSingleToast(String tost, int duration) {
        // The first call builds the toast from the application context; later calls from any
        // dialog only swap its text and duration.
        if (mToast == null) {
            mToast = Toast.makeText(getContext().getApplicationContext(), tost, duration);
        } else {
            mToast.setText(tost);
            mToast.setDuration(duration);
        }
        mToast.show();
    }

    public void showToastLong(String tost) {
        showSingleToast(tost, Toast.LENGTH_LONG);
    }

    public void showToastShort(String tost) {
        showSingleToast(tost, Toast.LENGTH_SHORT);
    }

    public void showToastLong(int ResId) {
        // The id must name a string resource, or getString throws Resources.NotFoundException
        // before any toast is shown.
        showSingleToast(this.getContext().getResources().getString(ResId), Toast.LENGTH_LONG);
    }

    public void showToastShort(int ResId) {
        showSingleToast(this.getContext().getResources().getString(ResId), Toast.LENGTH_SHORT);
    }

    /**
     * Builds an explicit Intent with no extras or flags.
     */
    public void startActivity(Class activityCls) {
        Intent intent = new Intent(this.getContext(), activityCls);
        this.getContext().startActivity(intent);
    }

    public void startService(Class activityCls) {
        Intent intent = new Intent(this.getContext(), activityCls);
        this.getContext().startService(intent);
    }
    private void getScreenSize() {
        DisplayMetrics outMetrics = new DisplayMetrics();
        WindowManager wm = mContext.getWindowManager();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        mWidth = outMetrics.widthPixels;
        mHeight = outMetrics.heightPixels;
        mDensity = outMetrics.density;
    }

}
