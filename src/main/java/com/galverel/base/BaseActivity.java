/*
 * Serves as the shared base for the app's screens: it sets up a no-title window, records screen
 * metrics, registers the activity on ActivityStack and wires SwipeBackHelper through onCreate,
 * onPostCreate and onDestroy. Subclasses use its helpers to configure a common title bar by view
 * id, show single reused toasts and loading or error dialogs, and send Volley requests through a
 * lazily created per-activity queue that onDestroy stops and clears. onActivityResult routes
 * results whose request code carries a fragment index in its upper 16 bits to that fragment and
 * its child fragments.
 */
package com.galverel.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.Unbinder;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;

import com.jude.swipbackhelper.SwipeBackHelper;
import com.jude.swipbackhelper.SwipeListener;
import com.galverel.R;
import com.galverel.bean.BaseBean;
import com.galverel.dialog.LoadingDialog;
import com.galverel.dialog.OneBtnDialog;
import com.galverel.dialog.TwoBtnDialog;
import com.galverel.spf.UserSPF;
import com.galverel.utils.Rebound;
import com.galverel.utils.Tools;
import com.zhy.m.permission.MPermissions;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @desc 基类
 */
public class BaseActivity extends AppCompatActivity {
    public static final int ID_NONE = -1;
    /**
     * Set to this activity in onCreate so dialogs and listeners built later have a context.
     */
    protected Activity mContext;

    /**
     * Created lazily by showLoadingDialog and reused by later calls.
     */
    protected LoadingDialog loadingDialog;
    private TwoBtnDialog cellPhoneDialog;

    private Unbinder mUnbinder;
    /**
     * Holds this activity from onCreate until onDestroy, which pushes and pops it.
     */
    ActivityStack activityStack = ActivityStack.getInstance();
    protected TextView mTitle;

    public static boolean isPhonePermission;

    /****** 以下为设备、屏幕相关信息 ******/
    /**
     * 设备宽度像素
     */
    protected float mWidth;
    /**
     * 设备高度像素
     */
    protected float mHeight;
    /**
     * 放大或者说素系数
     */
    protected float mDensity;
    /**
     * Reports a Volley failure as a short toast; connection failures are recognised by the text of
     * the exception message. A null error or an empty message shows nothing.
     */
    protected Response.ErrorListener mErrorListener = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            if (error != null && !TextUtils.isEmpty(error.getMessage())) {
                if (error.getMessage().contains("java.net.ConnectException")) {
                    showToastShort("当前网络不可用,请检查网络");
                } else {
                    showToastShort(error.getMessage());
                }
            }
        }
    };
    private String mTag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // A window feature has to be requested before any content is set, so this comes first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        // Fills mWidth, mHeight and mDensity before subclasses build their views, since
        // setTitleName reads mWidth.
        getScreenSize();
        mContext = this;
        activityStack.push(this);
        mTag = getClass().getName();
        // 初始化侧滑返回
        initSwipeBackHelper();
    }


    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // SwipeBackHelper needs its onCreate, onPostCreate and onDestroy hooks called in lifecycle
        // order; this is the middle one.
        SwipeBackHelper.onPostCreate(this);
    }

    /**
     * Registers this page with SwipeBackHelper and sets its swipe-to-close behaviour; subclasses
     * may override it to change the settings.
     */
    protected void initSwipeBackHelper() {
        SwipeBackHelper.onCreate(this);
        SwipeBackHelper.getCurrentPage(this)
                .setSwipeBackEnable(true)//设置是否可滑动
                .setSwipeEdge(50)//可滑动的范围。px。200表示为左边200px的屏幕
                .setSwipeSensitivity(0.5f)//对横向滑动手势的敏感程度。0为迟缓 1为敏感
                .setScrimColor(0)//底层阴影颜色
                .setClosePercent(.5f)//触发关闭Activity百分比
                .setSwipeRelateEnable(false)//是否与下一级activity联动(微信效果。须设置covertPage)
                .setSwipeRelateOffset(500)
                .setDisallowInterceptTouchEvent(false)//不抢占事件，默认关(在H5中使用请开启)
                .addListener(new SwipeListener() {
                    @Override
                    public void onScroll(float percent, int px) {//滑动的百分比与距离

                    }

                    @Override
                    public void onEdgeTouch() {//当开始滑动

                    }

                    @Override
                    public void onScrollToClose() {//当滑动关闭

                    }
                });
    }

    protected void beforeSetContentView() {
    }

    protected <T extends View> T findView(int viewId) {
        // Unchecked cast: the type comes from the assignment target, so a mismatch fails there
        // with ClassCastException.
        return (T) findViewById(viewId);
    }

    protected <T extends View> T findViewWithRebound(int resId) {
        View view = findViewById(resId);
        // Returns what Rebound.addEffect gives back, cast to the caller's type, so the effect is
        // attached before the caller sees the view.
        return (T) Rebound.addEffect(view);
    }

    /**
     * 为状态栏设置颜色，并实现沉浸式状态栏效果
     *
     * @param barColor 状态栏颜色
     */
    protected void setStatusBarColor(int barColor) {
        // barColor is passed to setStatusBarTintResource, so it is a color resource id, not a
        // color value.
        ViewGroup systemContentContainer =
                (ViewGroup) findViewById(android.R.id.content);

        // The first child of the content container is the layout set by setContentView; making it
        // fit system windows keeps it out from under the status bar.
        View statusBar = systemContentContainer.getChildAt(0);
        if (statusBar != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            //防止多次导航栏
            statusBar.setFitsSystemWindows(true);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Clears the translucent flag, then SystemBarTintManager paints the status bar with
            // the resource color.
            setTranslucentStatus(false);//最后沉浸状态栏
            SystemBarTintManager tintManager = new SystemBarTintManager(this);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setStatusBarTintResource(barColor);
        }
    }

    @SuppressLint("NewApi")
    public void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            // Sets or clears only the translucent-status bit and leaves every other window flag as
            // it was.
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    /**
     * 获取到屏幕的宽度和高度
     */
    private void getScreenSize() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Values are in pixels, not dp; mDensity converts between the two.
        mWidth = dm.widthPixels;
        mHeight = dm.heightPixels;
        mDensity = dm.density;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the push made in onCreate.
        activityStack.pop(this);
        SwipeBackHelper.onDestroy(this);
        // cancelAll(this) removes only queued requests whose tag is this activity; the queue is
        // then dropped so network builds a new one if it is called again.
        if (mRequestQueue != null) {
            mRequestQueue.stop();
            mRequestQueue.cancelAll(this);
            mRequestQueue = null;
        }
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
    }


    /**
     * Static, so every activity shares one toast; it is built on the application context so it
     * does not keep a finished activity alive.
     */
    private static Toast mToast;

    private void showSingleToast(String text, int duration) {
        // Reusing the same toast means a new message replaces the one on screen instead of waiting
        // behind it.
        if (mToast == null) {
            mToast = Toast.makeText(getApplicationContext(), text, duration);
        } else {
            mToast.setText(text);
            mToast.setDuration(duration);
        }
        mToast.show();
    }

    public void showToastLong(String msg) {
        showSingleToast(msg, Toast.LENGTH_LONG);
    }

    public void showToastLong(int ResId) {
        showSingleToast(getResources().getString(ResId), Toast.LENGTH_LONG);
    }

    public void showToastShort(String msg) {
        showSingleToast(msg, Toast.LENGTH_SHORT);
    }

    public void showToastShort(int ResId) {
        showSingleToast(getResources().getString(ResId), Toast.LENGTH_SHORT);
    }

    protected void startAc(Class<?> cls) {
        // Both startAc overloads without a request code go through MyActivityTrans with a fixed
        // code in place of one from the caller.
        startAc(new Intent(this, cls));
    }

    protected void startAc(Intent intent) {
        MyActivityTrans.startMove(this, intent, -123455);
    }

    protected void startAc(Intent intent, int reques_code) {
        MyActivityTrans.startMove(this, intent, reques_code);
    }

    protected void finishAc() {
        // Finishes with no result intent and a fixed result code through MyActivityTrans.
        finishAc(null, -123456);
    }

    protected void finishAc(Intent intent, int result_code) {
        MyActivityTrans.finishMove(this, intent, result_code);
    }

    public void startService(Class<?> cls) {
        // Builds an explicit Intent for the class and hands it to Context.startService.
        startService(new Intent(this, cls));
    }

    /**
     * 返回按钮的点击事件
     *
     * @param v
     */
    public void onBtnClick(View v) {
        // Closes through finishAc, so the MyActivityTrans exit path applies.
        finishAc();
    }

    protected Map<String, String> getDefaultHeaders() {
        // User id and access token come from UserSPF each call, so they follow the current login;
        // the Product value is a fixed constant.
        HashMap<String, String> headers = new HashMap<>();
        headers.put("UserId", "" + UserSPF.getInstance().getUserId());
        headers.put("AccessToken", UserSPF.getInstance().getAccessToken());
        headers.put("Product", "7");
        return headers;
    }


    /**
     * 请求队列实例
     */
    private RequestQueue mRequestQueue;

    /**
     * 网络请求方法
     *
     * @param request 请求
     * @param <T>
     */
    protected <T> void network(Request<T> request) {
        // With no connection the request is never queued and its listeners are never called; only
        // the toast is shown.
        if (!Tools.isNetworkConnected(this)) {
            showToastShort(getResources().getString(R.string.network_not_available));
        } else {
            // The queue is created on first use and kept until onDestroy.
            if (mRequestQueue == null) {
                mRequestQueue = Volley.newRequestQueue(this);
            }
            // 5000 ms first timeout and two retries; with Volley's default multiplier of 1 the
            // timeout doubles each retry, 5000 then 10000 then 20000 ms.
            request.setRetryPolicy(new DefaultRetryPolicy(5000, 2, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            mRequestQueue.add(request);
        }
    }

    public void setTitleInvisible() {
        ((TextView) findViewById(R.id.tv_title)).setVisibility(View.INVISIBLE);
    }

    public void setTitleVisible() {
        ((TextView) findViewById(R.id.tv_title)).setVisibility(View.VISIBLE);
    }

    /**
     * 设置标题栏的可见性
     *
     * @param visibility
     */
    public void setTitleLayoutVisibility(int visibility) {
        // The layout must contain all three views, since they are used without a null check.
        TextView mTitle = (TextView) findViewById(R.id.tv_title);
        ImageButton mLeftBtn = (ImageButton) findViewById(R.id.ibtn_left);
        ImageButton mRightBtn = (ImageButton) findViewById(R.id.ibtn_right);
        mTitle.setVisibility(visibility);
        mLeftBtn.setVisibility(visibility);
        mRightBtn.setVisibility(visibility);
    }

    /**
     * 设置标题名称
     *
     * @param resId
     */
    public void setTitleName(int resId) {
        // Resolves the string resource and sets no click listener.
        setTitleName(getString(resId));
    }

    /**
     * 设置标题名称
     *
     * @param title
     */
    public void setTitleName(String title) {
        setTitleName(title, null);
    }

    /**
     * 设置标题名称和点击事件
     *
     * @param title
     * @param listener
     */
    public void setTitleName(String title, View.OnClickListener listener) {
        // Also stores the title view in mTitle for later use.
        mTitle = (TextView) findViewById(R.id.tv_title);
        if (mTitle != null) {
            // Caps the title at four fifths of the screen width; on a 1080 px wide screen that is
            // 864 px.
            mTitle.setMaxWidth((int) (mWidth * 4 / 5f));
            mTitle.setVisibility(View.VISIBLE);
            mTitle.setText(title);
            //设置标题文字可以点击
            mTitle.setClickable(true);
            // A null listener leaves any listener set earlier in place.
            if (listener != null) {
                Rebound.addEffect(mTitle).setOnClickListener(listener);
            }
        }
    }

    public String getTitleName() {
        return ((TextView) findViewById(R.id.tv_title)).getText().toString();
    }

    public void setLeftImageButton(int resId, View.OnClickListener listener) {
        ImageButton mLeftBtn = (ImageButton) findViewById(R.id.ibtn_left);
        // ID_NONE hides the button; any other value is used as a drawable resource id.
        if (ID_NONE == resId) {
            mLeftBtn.setVisibility(View.GONE);
        } else {
            mLeftBtn.setVisibility(View.VISIBLE);
            mLeftBtn.setImageResource(resId);
            //使得按钮有点击的效果
            Rebound.addEffect(mLeftBtn);
            // A null listener keeps whatever listener the button already had.
            if (listener != null) {
                mLeftBtn.setOnClickListener(listener);
            }
        }
    }

    public void isHideTitle() {
        ImageView mImageView = (ImageView) findViewById(R.id.image_left_second);
        mTitle = (TextView) findViewById(R.id.tv_title);
        // The title is shown only while the second left image is not visible.
        if (mImageView.getVisibility() == View.VISIBLE) {
            mTitle.setVisibility(View.GONE);
        } else {
            mTitle.setVisibility(View.VISIBLE);
        }
    }

    public void showSecondImage() {
        ImageView mImageView = (ImageView) findViewById(R.id.image_left_second);
        if (mImageView != null) {
            mImageView.setVisibility(View.VISIBLE);
        }
    }

    public void hideSecondImage() {
        ImageView mImageView = (ImageView) findViewById(R.id.image_left_second);
        if (mImageView != null) {
            mImageView.setVisibility(View.GONE);
        }
    }

    public void setRightSecondText(String first, String second) {
        TextView tv_title_progress = findView(R.id.tv_title_progress);
        // Shows first and second in two text sizes through getSpanString.
        tv_title_progress.setText(getSpanString(first, second));
    }

    public void showRightSecondText() {
        TextView tv_title_progress = (TextView) findViewById(R.id.tv_title_progress);
        if (tv_title_progress != null) {
            tv_title_progress.setVisibility(View.VISIBLE);
        }
    }

    public void hideRightSecondText() {
        TextView tv_title_progress = (TextView) findViewById(R.id.tv_title_progress);
        if (tv_title_progress != null) {
            tv_title_progress.setVisibility(View.GONE);
        }
    }

    /**
     * first is drawn at the txt38 size and second at txt26; for "3" and "/10" the spans cover
     * [0,1) and [1,4).
     */
    private SpannableString getSpanString(String first, String second) {
        SpannableString spanStr = new SpannableString(first + second);
        spanStr.setSpan(new AbsoluteSizeSpan((int) getResources().getDimension(R.dimen.txt38)), 0, first.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spanStr.setSpan(new AbsoluteSizeSpan((int) getResources().getDimension(R.dimen.txt26)), first.length(), first.length() + second.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return spanStr;
    }

    private View newStatusBar;

    /**
     * Does nothing while newStatusBar is null.
     */
    public void hideNewStatusBar() {
        if (newStatusBar != null) {
            newStatusBar.setVisibility(View.GONE);
        }
    }

    public void showNewStatusBar() {
        if (newStatusBar != null) {
            newStatusBar.setVisibility(View.VISIBLE);
        }
    }

    public void setLeftImageWithoutListener(int resId) {
        ImageButton mLeftBtn = (ImageButton) findViewById(R.id.ibtn_left);
        if (ID_NONE == resId) {
            mLeftBtn.setVisibility(View.GONE);
        } else {
            mLeftBtn.setVisibility(View.VISIBLE);
            mLeftBtn.setImageResource(resId);
            // Disabling the button keeps the image but makes it ignore taps.
            mLeftBtn.setEnabled(false);
        }
    }

    public void hideRightImageButton() {
        ImageButton mRightBtn = (ImageButton) findViewById(R.id.ibtn_right);
        mRightBtn.setVisibility(View.GONE);
    }

    public void setRightImageButton(int resId, View.OnClickListener listener) {
        ImageButton mRightBtn = (ImageButton) findViewById(R.id.ibtn_right);
        if (mRightBtn != null) {
            if (ID_NONE == resId) {
                mRightBtn.setVisibility(View.GONE);
            } else {
                mRightBtn.setVisibility(View.VISIBLE);
                mRightBtn.setImageResource(resId);
                //使得按钮有点击的效果
                Rebound.addEffect(mRightBtn);
                if (listener != null) {
                    mRightBtn.setOnClickListener(listener);
                }
            }
        }
    }

    /**
     * 设置标题右侧文字
     *
     * @param text
     * @param listener
     */
    public void setRightTextView(int text, View.OnClickListener listener) {
        // text is a string resource id, or ID_NONE to hide the view.
        TextView mRightText = findViewWithRebound(R.id.tv_right);
        if (mRightText != null) {
            if (ID_NONE == text) {
                mRightText.setVisibility(View.GONE);
            } else {
                mRightText.setVisibility(View.VISIBLE);
                mRightText.setText(getResources().getString(text));
                Rebound.addEffect(mRightText);
                if (listener != null) {
                    mRightText.setOnClickListener(listener);
                }
            }
        }
    }

    /**
     * 针对我已经加了回弹效果，所以就不在这里加了
     *
     * @param text
     */
    public void setRightText(String text) {
        TextView mRightText = findViewWithRebound(R.id.tv_right);
        if (mRightText != null) {
            mRightText.setText(text);
        }
    }

    public void setRightImageWithoutListener(int resId) {
        ImageButton mRightBtn = (ImageButton) findViewById(R.id.ibtn_right);
        if (ID_NONE == resId) {
            mRightBtn.setVisibility(View.GONE);
        } else {
            mRightBtn.setVisibility(View.VISIBLE);
            mRightBtn.setImageResource(resId);
            // Disabled so the image shows but taps are ignored.
            mRightBtn.setEnabled(false);
        }
    }

    public void showTitleLayout() {
        RelativeLayout titleLayout = (RelativeLayout) findViewById(R.id.rl_title_item);
        titleLayout.setVisibility(View.VISIBLE);
    }

    public void hideTitleLayout() {
        RelativeLayout titleLayout = (RelativeLayout) findViewById(R.id.rl_title_item);
        // Changes visibility only when the layout is currently visible.
        if (titleLayout.getVisibility() == View.VISIBLE) {
            titleLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back finishes through finish() directly, not through finishAc, and the key is
            // consumed.
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        FragmentManager fm = getSupportFragmentManager();
        // The upper 16 bits carry the fragment index plus one and the lower 16 bits the fragment's
        // own request code; 0x20005 gives index 2, so the fragment at list position 1 gets code 5.
        // A zero index means the result is not for a fragment and nothing beyond super runs.
        int index = requestCode >> 16;
        if (index != 0) {
            index--;
            if (fm.getFragments() == null
                    || index < 0
                    || index >= fm.getFragments().size()) {
                // An index outside the fragment list is only logged; no fragment receives the
                // result.
                Log.w(mTag, "Activity result fragment index out of range: 0x"
                        + Integer.toHexString(requestCode));
                return;
            }
            Fragment frag = fm.getFragments().get(index);
            if (frag == null) {
                Log.w(mTag, "Activity result no fragment exists for index: 0x"
                        + Integer.toHexString(requestCode));
            } else {
                handleResult(frag, requestCode, resultCode, data);
            }
            return;
        }
    }

    private void handleResult(Fragment frag, int requestCode, int resultCode, Intent data) {
        // Passes only the lower 16 bits, the code the fragment itself used. The full code is
        // passed down so each child masks it the same way.
        frag.onActivityResult(requestCode & 0xffff, resultCode, data);
        List<Fragment> frags = frag.getChildFragmentManager().getFragments();
        if (frags != null) {
            // Recurses through every non-null child fragment, so nested fragments at any depth
            // receive the same result.
            for (Fragment f : frags) {
                if (f != null) {
                    handleResult(f, requestCode, resultCode, data);
                }
            }
        }
    }

    protected void showLoadingDialog(String msg) {
        if (loadingDialog == null) {
            // The dialog gets whatever mRequestQueue holds when it is first created, which is null
            // if network has not run yet.
            loadingDialog = new LoadingDialog(mContext, mRequestQueue);
        }
        loadingDialog.show(msg);
    }

    protected void showLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(mContext, mRequestQueue);
        }
        loadingDialog.show();
    }

    protected void dismissDialog() {
        if (loadingDialog != null) {
            // Hides the loading dialog only; the dialog object stays for reuse.
            loadingDialog.dismiss();
        }
    }

    GestureDetector mGestureDetector;

    /**
     * 初始化手势识别器
     */
    private void initGestureDetector() {
        if (null == mGestureDetector) {
            // Uses the application context so the detector does not hold this activity through its
            // context.
            mGestureDetector = new GestureDetector(getApplicationContext(), new BackGestureListener(this));
        }

    }

    private boolean mNeedBackGesture = false;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (mNeedBackGesture) {
            // When the gesture detector consumes the event, the short-circuit skips normal
            // dispatch to the views.
            return mGestureDetector.onTouchEvent(ev) || super.dispatchTouchEvent(ev);
        } else {
            return super.dispatchTouchEvent(ev);
        }
    }

    public void setNeedBackGesture(boolean flag) {
        // Turns SwipeBackHelper's swipe-to-close on or off for this page; it does not change
        // mNeedBackGesture.
        SwipeBackHelper.getCurrentPage(this).setSwipeBackEnable(flag);
    }

    private void showCellPhoneDialog() {
        cellPhoneDialog = new TwoBtnDialog(this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dial action opens the dialer with the number filled in and does not place
                // the call.
                Intent phoneIntent = new Intent("android.intent.action.DIAL");
                phoneIntent.setData(Uri.parse("tel:400-000-0000"));
                startActivity(phoneIntent);
                cellPhoneDialog.dismiss();
            }
        }, null);
        cellPhoneDialog.show("拨打400-000-0000电话？", "取消", "确定");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // MPermissions gets the result first, then the framework's handling runs.
        MPermissions.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    private void showToast(String msg) {
        // Ignores null or empty text; unlike showSingleToast, it makes a new toast each call.
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    protected boolean checkOnMainThread() {
        // True only when called on the thread that owns the main looper.
        return Looper.myLooper() == Looper.getMainLooper();
    }

    protected void getDefaultNetWorkError(BaseBean bean) {
        // Picks the reaction by the server's error code: one code shows a re-login toast, another
        // a non-cancelable dialog whose button opens the call prompt, and any other code a plain
        // dialog with the server's message.
        if (bean.getErrorCode() == 10041) {
            showToastShort(getResources().getString(R.string.relogin));
        } else if (bean.getErrorCode() == 10040) {
            OneBtnDialog dialog = new OneBtnDialog(mContext, true, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showCellPhoneDialog();
                }
            });
            // Back cannot close this dialog; it is left only through its button.
            dialog.setCancelable(false);
            dialog.show(getResources().getString(R.string.hint), bean.getError(), "我知道了");
        } else {
            OneBtnDialog dialog = new OneBtnDialog(mContext, null);
            dialog.show(getResources().getString(R.string.hint), bean.getError(), getResources().getString(R.string.confirm));
        }
    }
}
