/*
 * Progress dialog for the update download. Its cancel behaviour is chosen by the listener passed
 * to the constructor. In onCreate it inflates the progress layout, looks up the title, progress
 * bar and percent text, and sizes its window to nine tenths of the screen width. The view getters
 * return null until show has run onCreate, so callers must show the dialog before fetching them.
 */
package com.cyrevo.kaoyan.update;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cyrevo.kaoyan.R;

/**
 * 下载弹框的封装
 */

public class DownloadDialog extends Dialog {
    private Button dialog_cancel;
    private String mTag;
    public Activity mContext;
    private View.OnClickListener mListener;
    protected float mDensity;
    /**
     * Screen width, height and density in pixels, filled by getScreenSize. Only the width is used,
     * to size the window.
     */
    protected float mHeight;
    protected float mWidth;
    private TextView tv_title;
    private TextView update_percent;

    private ProgressBar mProgressBar;

    public TextView getTv_title() {
        return tv_title;
    }

    public void setTv_title(TextView tv_title) {
        this.tv_title = tv_title;
    }

    public TextView getUpdate_percent() {
        return update_percent;
    }

    public void setUpdate_percent(TextView update_percent) {
        this.update_percent = update_percent;
    }

    public ProgressBar getmProgressBar() {
        return mProgressBar;
    }

    public void setmProgressBar(ProgressBar mProgressBar) {
        this.mProgressBar = mProgressBar;
    }

    public DownloadDialog(Context context, View.OnClickListener l){
        super(context, R.style.dialog_base);
        this.mListener = l;
        // The context is cast to Activity, so a context that is not an Activity fails here.
        // getScreenSize needs that Activity's window manager.
        this.mContext = (Activity) context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature has to be requested before setContentView adds content; Android
        // rejects the request afterwards.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        mTag = getClass().getName();
        setContentView(R.layout.softupdate_progress);
        tv_title = (TextView) findViewById(R.id.dialog_title);
        mProgressBar = (ProgressBar) findViewById(R.id.update_progress);
        update_percent = (TextView) findViewById(R.id.update_percent);
        dialog_cancel = (Button) findViewById(R.id.dialog_cancel); //取消按钮
        // Without a listener the button simply dismisses the dialog. With one, the listener
        // replaces that default completely, including any dismissing.
        if(mListener == null) {
            dialog_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    DownloadDialog.this.dismiss();
                }
            });
        }else{
            dialog_cancel.setOnClickListener(mListener);
        }
        // init runs after setContentView, so the window it configures already holds the layout.
        init();
    }

    private void getScreenSize() {
        DisplayMetrics metrics = new DisplayMetrics();
        mContext.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        mWidth = metrics.widthPixels;
        mHeight = metrics.heightPixels;
        mDensity = metrics.density;
    }

    private void init() {
        getScreenSize();
        getWindow().setGravity(Gravity.CENTER);
        // The width is 90% of the screen width; for example, 1080 px × 9 / 10 gives 972 px. The
        // height wraps the content.
        getWindow().setLayout((int) (mWidth * 9 / 10), ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setBackgroundDrawableResource(R.color.white);
        getWindow().setWindowAnimations(R.style.dialog_animation); // 设置窗口弹出动画
    }

    @Override
    public void show() {
        super.show();
    }

    /**
     * INVISIBLE keeps the button's space so the layout does not shift. It must be called after
     * show, because dialog_cancel is only found in onCreate.
     */
    public void setInvisible(){
        dialog_cancel.setVisibility(View.INVISIBLE);//设置控件隐藏但仍占用原来的位置
    }
}
