/*
 * Base for the app's screens: it builds each screen in a fixed order and supplies shared behaviour
 * for loading states, error dialogs, runtime permissions, toasts and Volley requests. onCreate
 * registers the activity in the static mActivities list and the ActivityStack, sets the layout
 * from provideContentViewId, binds views, injects a StateView and creates the presenter. It then
 * runs the hooks initView, getScreenSize, initData and initListener in that order. Presenters
 * report back through the BaseView methods. mActivities, mCurrentActivity, mToast and mPreTime are
 * static and shared by every subclass instance.
 */
package com.cyrevo.kaoyan.ui.base;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import butterknife.ButterKnife;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.umeng.analytics.MobclickAgent;
import com.cyrevo.commonlibrary.util.MToast;
import com.cyrevo.commonlibrary.util.PreferenceUtils;
import com.cyrevo.commonlibrary.view.loading.StateView;
import com.cyrevo.commonlibrary.view.statusbar.Eyes;
import com.cyrevo.kaoyan.R;
import com.cyrevo.kaoyan.app.base.ActivityStack;
import com.cyrevo.kaoyan.app.base.MyApp;
import com.cyrevo.kaoyan.dialog.OneBtnDialog;
import com.cyrevo.kaoyan.dialog.TwoBtnDialog;
import com.cyrevo.kaoyan.listener.PermissionListener;
import com.cyrevo.kaoyan.push.PushHelper;
import com.cyrevo.kaoyan.spf.UserSPF;
import com.cyrevo.kaoyan.ui.activity.MainActivity;
import com.cyrevo.kaoyan.ui.activity.login.LoginActivity;
import com.cyrevo.kaoyan.ui.activity.login.SplashAc;
import com.cyrevo.kaoyan.utils.KYUtils;
import com.cyrevo.kaoyan.utils.KaoyanUitils;
import com.cyrevo.kaoyan.utils.NetTimeUtil;
import com.cyrevo.kaoyan.utils.PermissionUtils;
import com.cyrevo.kaoyan.utils.Tools;
import com.cyrevo.network_mvp.base.mvp.BaseModel;
import com.cyrevo.network_mvp.base.mvp.BaseObserver;
import com.cyrevo.network_mvp.base.mvp.BasePresenter;
import com.cyrevo.network_mvp.base.mvp.BaseView;
import com.galverel.base.LJLog;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseActivity<T extends BasePresenter> extends AppCompatActivity implements BaseView, OnLoadMoreListener, OnRefreshListener {

    /**
     * Request code used by checkPermissions; onRequestPermissionsResult handles it with the
     * settings dialog, while code 1 is reported to mPermissionListener instead.
     */
    private static final int PERMISSON_REQUESTCODE = 0;

    // 用于管理所有已创建的Activity
    public static List<Activity> mActivities = new LinkedList<Activity>();

    // 现在显示Activity
    protected static Activity mCurrentActivity;

    /**
     * Filled from createPresenter in onCreate and may be null; when set, it gets this activity as
     * its context and is detached in onDestroy.
     */
    protected T mPresenter;

    /**
     * 屏幕宽度，像素
     */
    protected float mWidth;

    /**
     * 屏幕高度，像素
     */
    protected float mHeight;

    /**
     * 屏幕密度
     */
    protected float mDensity;

    /**
     * The bundle passed to onCreate, so null on a first launch and non-null when recreated from
     * saved state.
     */
    protected Bundle savedInstanceState;

    //任务栈管理
    ActivityStack activityStack = ActivityStack.getInstance();

    /**
     * Injected over the whole activity in onCreate; showLoading falls back to it only when
     * mStateViewInView is null.
     */
    public StateView mStateViewInActivity;

    /**
     * StateView View(LoadingPage) 用于自定义布局中View的区域显示加载状态
     */
    public StateView mStateViewInView;

    //权限监听
    public PermissionListener mPermissionListener;
    /**
     * Set by verifyshouldShowPermissions to the first permission whose rationale will not be
     * shown, and used to choose the settings dialog text.
     */
    String      tempPermissions = "";//记录权限名
    /**
     * Stays null unless a subclass assigns it before initListener runs, for example in initView;
     * only then does it get this activity's refresh and load-more callbacks.
     */
    protected SwipeToLoadLayout baseSwipeToLoadLayout;

    /**
     * Static, so one toast is reused by all activities. A new message replaces the visible one
     * instead of queueing behind it. The toast is created with the application context.
     */
    private static Toast mToast = null;
    /**
     * Time of the last back press that showed the exit hint on MainActivity; shared by all
     * instances because it is static.
     */
    private static long  mPreTime;//上次按返回键的时间

    /**
     * 获取屏幕宽高(像素)
     */
    private void getScreenSize() {
        // Runs after initView in onCreate, so mWidth, mHeight and mDensity are still 0 inside
        // initView and are valid from initData on.
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // 得到屏幕宽度，像素
        mWidth = metrics.widthPixels;
        // 得到屏幕高度，像素
        mHeight = metrics.heightPixels;
        // 得到屏幕密度
        mDensity = metrics.density;
    }

    /**
     * RequestQueue
     */
    private RequestQueue mRequestQueue;
    /**
     * Created on first need and reused, so repeated denials never stack more than one dialog.
     */
    private TwoBtnDialog permissionHintDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.e("TAG", getClass().getSimpleName());
        setScreenOrientation(true);
        // Kept for subclasses, because onCreate's parameter is not visible in the later hooks.
        this.savedInstanceState = savedInstanceState;
        // Added under the list's lock and removed the same way in onDestroy, so the list holds
        // every live BaseActivity in creation order.
        synchronized (mActivities) {
            mActivities.add(this);
        }
        // Set here and in onResume, cleared in onPause; getCurrentActivity returns null while no
        // BaseActivity is in the foreground.
        mCurrentActivity = this;
        activityStack.push(this);
        // The layout must be set before ButterKnife.bind and StateView.inject, since both look up
        // views in the content view.
        setContentView(provideContentViewId());
        ButterKnife.bind(this);
        mStateViewInActivity = StateView.inject(this);
        // Resets the shared SHOW_LOADING preference to false each time any screen is created.
        PreferenceUtils.putBool("SHOW_LOADING",false);
        // The presenter is created after views are bound, so createPresenter may use bound views.
        mPresenter = createPresenter();
        if (mPresenter != null) {
            mPresenter.setmContext(this);
        }
        // initData runs after the screen metrics are read, and initListener runs last so it can
        // wire a baseSwipeToLoadLayout assigned in initView or initData.
        initView();
        getScreenSize();
        initData();
        initListener();
        PushHelper.monitorAppStat(this);
    }

    /**
     * Convenience wrapper that requests phone state and storage read and write permissions through
     * checkPermissions.
     */
    public void checkPermissonAc(){
        checkPermissions(Manifest.permission.READ_PHONE_STATE,Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    public void initView() {
        Eyes.setStatusBarColor(this, KYUtils.getColor(R.color.toolbar_bg));
    }

    public void initData() {

    }

    public void initListener() {
        if (baseSwipeToLoadLayout != null) {
            baseSwipeToLoadLayout.setOnRefreshListener(this);
            baseSwipeToLoadLayout.setOnLoadMoreListener(this);
            // Starts the layout with no refresh or load-more indicator showing.
            baseSwipeToLoadLayout.setRefreshing(false);
            baseSwipeToLoadLayout.setLoadingMore(false);
        }
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void onLoadMore() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        mCurrentActivity = this;
        // The last list entry is the most recently created live activity, not necessarily this
        // one. The list is never empty here, because this activity stays in it from onCreate to
        // onDestroy. The time check is skipped while a splash or login screen is on top.
        if( !(mActivities.get(mActivities.size()-1) instanceof SplashAc)
                && !(mActivities.get(mActivities.size()-1) instanceof LoginActivity))
        NetTimeUtil.judgeTime_BaseAcUI(BaseActivity.this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        // Cleared so a paused activity is not reported as current; the back-press check and the
        // multi-login dialog read this value.
        mCurrentActivity = null;
    }

    //权限 申请
    public boolean checkPermissions(String... permissions) {
        try {
            // Runtime permissions apply only when both the device and the app target are API 23 or
            // higher; otherwise the method returns true without checking.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                    && getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.M) {
                List<String> needRequestPermissonList = findDeniedPermissions(permissions);
                if (null != needRequestPermissonList && needRequestPermissonList.size() > 0) {
                    String[] array = needRequestPermissonList.toArray(new String[needRequestPermissonList.size()]);
                    // Looked up and called by reflection on the runtime class. Any exception is
                    // swallowed and the method returns true. False means a request was sent, and
                    // the answer arrives in onRequestPermissionsResult with code 0.
                    Method method = getClass().getMethod("requestPermissions", new Class[]{String[].class, int.class});
                    method.invoke(this, array, PERMISSON_REQUESTCODE);
                    return false;
                }
            }
        } catch (Throwable e) {
        }
        return true;
    }

    //获取权限集中需要申请权限的列表
    private List<String> findDeniedPermissions(String[] permissions) {
        List<String> needRequestPermissonList = new ArrayList<String>();
        try {
            for (String perm : permissions) {
                Method checkSelfMethod = getClass().getMethod("checkSelfPermission", String.class);
                Method shouldShowRequestPermissionRationaleMethod = getClass().getMethod("shouldShowRequestPermissionRationale",
                        String.class);
                // A permission is listed when it is not granted or when a rationale should be
                // shown. For example, a granted permission with no rationale pending is skipped.
                // An exception ends the loop and returns whatever was collected so far.
                if ((Integer) checkSelfMethod.invoke(this, perm) != PackageManager.PERMISSION_GRANTED
                        || (Boolean) shouldShowRequestPermissionRationaleMethod.invoke(this, perm)) {
                    needRequestPermissonList.add(perm);
                }
            }
        } catch (Throwable e) {

        }
        return needRequestPermissonList;
    }

    //检测是否所有的权限都已经授权
    private boolean verifyPermissions(int[] grantResults) {
        // An empty result array, such as from a cancelled request, returns true, so no dialog
        // appears.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    //检测是否用户拒绝 权限提示显示
    private boolean verifyshouldShowPermissions(String[] permissions) {
        // Stops at the first permission the system would not explain again. For example, with [A,
        // B] where A has no rationale, tempPermissions becomes A and the method returns false.
        for (String permission : permissions) {
            if (!ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
                tempPermissions = permission;
                return false;
            }
        }
        return true;
    }

    //提示用户 打开 权限
    private void showMissingPermissionDialog() {
        if (permissionHintDialog == null)
            permissionHintDialog = new TwoBtnDialog(this, twoBtnDialoglister);
        // The isShowing check keeps a second denial from re-showing a dialog that is already open.
        if (!permissionHintDialog.isShowing())
            permissionHintDialog.show(PermissionUtils.setHintLanguage(tempPermissions), "取消", "去设置");
    }

    /**
     * 启动应用的设置
     */
    private void startAppSettings() {
        // Opens this app's system details page, where the user can grant permissions by hand.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.parse("package:" + getPackageName()));
        startActivity(intent);
    }


    private View.OnClickListener twoBtnDialoglister = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Dismisses first. Only the dg_confirm button then opens the app details settings; any
            // other button just closes the dialog.
            permissionHintDialog.dismiss();
            if (v.getId() == R.id.dg_confirm) {
                Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.fromParts("package", getPackageName(), null));
                startActivity(intent);
            } else permissionHintDialog.dismiss();
        }
    };

    public void showToastShort(String text) {
        showSingleToast(text, Toast.LENGTH_SHORT);
    }

    //解决弹出提示过多无法正常隐藏问题
    private void showSingleToast(String text, int duration) {
        // The first call builds the toast with the application context. Later calls reuse it and
        // reset both the text and the duration, so a short message after a long one really is
        // short.
        if (mToast == null) {
            mToast = Toast.makeText(getApplicationContext(), text, duration);
        } else {
            mToast.setText(text);
            mToast.setDuration(duration);
        }
        mToast.show();
    }

    @Override
    protected void onDestroy() {
        // Unregisters the activity and stops its Volley queue, so pending requests are dropped and
        // their listeners do not call into a destroyed screen. The presenter is detached for the
        // same reason.
        super.onDestroy();
        synchronized (mActivities) {
            mActivities.remove(this);
        }
        activityStack.pop(this);
        if (mRequestQueue != null) {
            mRequestQueue.stop();
        }
        if (mPresenter != null) {
            mPresenter.detachView();
        }

        // bind returns an Unbinder, so the views are bound again only to get a handle that can
        // unbind them.
        ButterKnife.bind(this).unbind();//ButterKnife解绑
    }

    /**
     * 结束程序
     */
    public static void exitApp() {
        // finish only schedules destruction; onDestroy removes each entry later, so the list is
        // not changed while this loop runs.
        ListIterator<Activity> iterator = mActivities.listIterator();
        while (iterator.hasNext()) {
            iterator.next().finish();
        }
    }

    /**
     * 获取当前正在显示的Activity
     *
     * @return
     */
    public static Activity getCurrentActivity() {
        return mCurrentActivity;
    }

    /**
     * 双击退出
     */
    @Override
    public void onBackPressed() {
        // Only MainActivity asks for a second press. For example, a press at t=10000 shows the
        // hint and stores 10000; a press at 11500 is 1500 ms later, within 2000, so it exits; a
        // press at 12500 would show the hint again.
        if (mCurrentActivity instanceof MainActivity && System.currentTimeMillis() - mPreTime > 2000) {
            MToast.makeTextShort(this, "再按一次,退出应用").show();
            mPreTime = System.currentTimeMillis();
        } else {
            super.onBackPressed();
        }
    }

    //----------------------------------------下面为方法的封装-----------------------------

    public boolean isEventBusRegisted(Object subscribe) {
        return EventBus.getDefault().isRegistered(subscribe);
    }

    public void registerEventBus(Object subscribe) {
        // The guard keeps EventBus from rejecting a second registration of the same subscriber;
        // unregisterEventBus guards the opposite case the same way.
        if (!isEventBusRegisted(subscribe)) {
            EventBus.getDefault().register(subscribe);
        }
    }

    public void unregisterEventBus(Object subscribe) {
        if (isEventBusRegisted(subscribe)) {
            EventBus.getDefault().unregister(subscribe);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case PERMISSON_REQUESTCODE:
                // The settings dialog opens only when some permission was denied and at least one
                // will no longer show a rationale; denials that can still be explained produce no
                // dialog.
                if (!verifyPermissions(grantResults) && !verifyshouldShowPermissions(permissions)) {
                    showMissingPermissionDialog();
                }
                break;
            case 1:
                // For code 1, results are paired with permissions by index. An empty result array
                // reports nothing, and mPermissionListener must be set before this request is
                // made.
                if (grantResults.length > 0) {
                    List<String> deniedPermissions = new ArrayList<>();
                    for (int i = 0; i < grantResults.length; i++) {
                        int grantResult = grantResults[i];
                        String permission = permissions[i];
                        if (grantResult != PackageManager.PERMISSION_GRANTED) {
                            deniedPermissions.add(permission);
                        }
                    }
                    if (deniedPermissions.isEmpty()) {
                        mPermissionListener.onGranted();
                    } else {
                        mPermissionListener.onDenied(deniedPermissions);
                    }
                }
                break;
        }
    }

    //开启 屏幕方向
    public void setScreenOrientation(Boolean screenOrientation) {
        // onCreate always passes true, so screens are portrait unless a subclass calls this again
        // with false.
        if (screenOrientation) {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//强制为竖屏
        } else {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);//强制为横屏
        }
    }

    @Override
    public void showLoading() {
        // An inner view's StateView takes priority over the whole-activity one; hideLoading, in
        // contrast, restores content on both.
        if (mStateViewInView != null) {
            mStateViewInView.showLoading();
        } else if (null != mStateViewInActivity) {
            mStateViewInActivity.showLoading();
        }
    }

    @Override
    public void hideLoading() {
        if (mStateViewInView != null) {
            mStateViewInView.showContent();
        }
        if (mStateViewInActivity != null) {
            mStateViewInActivity.showContent();
        }
        // Also resets the swipe layout's refresh and load-more indicators; showError does the same
        // after its toast.
        KaoyanUitils.setSwipeToLoadState(baseSwipeToLoadLayout);
    }


    @Override
    public void showError(String msg) {
        MToast.makeTextShort(this, msg).show();
        KaoyanUitils.setSwipeToLoadState(baseSwipeToLoadLayout);
    }

    @Override
    public void showFailureDialog(int code, String msg) {
        // Only these four codes produce a dialog; any other failure code is silently ignored here.
        if (code == BaseObserver.LOGIN_ERROR) {
            if (mutiDialog == null) {
                // Built with a null click listener, so the button's behaviour is whatever
                // OneBtnDialog does by default; the same holds for accountDialog.
                mutiDialog = new OneBtnDialog(this, null);
            }
            mutiDialog.show(getResources().getString(R.string.hint), msg, "我知道了");
        } else if (code == BaseObserver.LOGIN_MUTI) {//多处登陆
            showMutiLoginDialog(msg);
        } else if (code == 40000) {//课程已下架
            showInvalidDialog(msg);
        } else if (code == BaseObserver.INPUT_ERROR2) {
            if (accountDialog == null) {
                accountDialog = new OneBtnDialog(this, null);
            }
            accountDialog.show("", msg, "我知道了");
        }
    }

    private OneBtnDialog oneBtnDialog;
    private OneBtnDialog mutiDialog;
    private OneBtnDialog accountDialog;
    private OneBtnDialog invalidDialog;

    /**
     * Each call attaches a dismiss listener that finishes the activity, so closing the dialog in
     * any way leaves the screen.
     */
    private void showInvalidDialog(String msg) {
        if (invalidDialog == null)
            invalidDialog = new OneBtnDialog(this, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    invalidDialog.dismiss();
                    finish();
                }
            });
        invalidDialog.show("该课程已下架", msg, "确定");
        invalidDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                finish();
            }
        });
    }

    private void showMutiLoginDialog(String msg) {
        if (oneBtnDialog == null) {
            oneBtnDialog = new OneBtnDialog(this, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Marks the user logged out and records the foreground activity's class for
                    // setBackAc, then opens LoginActivity with the isToLoginAc flag.
                    UserSPF.getInstance().setLogin(false);
                    MyApp.getInstance().setBackAc(BaseActivity.getCurrentActivity().getClass());
                    Intent intent = new Intent(BaseActivity.getCurrentActivity(), LoginActivity.class);
                    intent.putExtra("isToLoginAc",true);
                    startActivity(intent);
                    oneBtnDialog.dismiss();
                }
            });
            // Set once at creation, so tapping outside cannot close the notice without pressing
            // its button.
            oneBtnDialog.setCanceledOnTouchOutside(false);
        }
        if (!oneBtnDialog.isShowing())
            oneBtnDialog.show("温馨提示", msg, "我知道了");
    }

    protected <T> void network(Request<T> request) {
        // When offline, only a toast is shown; the request is never queued and its listeners are
        // never called.
        if (!Tools.isNetworkConnected(this)) {
            showToastShort("无网络连接，请检查网络");
        } else {
            if (mRequestQueue == null) {
                // Each activity owns its own queue, created on the first request and stopped in
                // onDestroy.
                mRequestQueue = Volley.newRequestQueue(this);
            }
            // 5000 ms initial timeout and 2 retries, so up to three attempts in all, using
            // Volley's default backoff multiplier.
            request.setRetryPolicy(new DefaultRetryPolicy(5000, 2, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            mRequestQueue.add(request);
        }
    }

    protected Response.ErrorListener mErrorListener = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError arg0) {
            // Default error listener for subclass requests: it only logs the error and its cause
            // and tells the user nothing.
            LJLog.e("" + arg0);
            LJLog.e(arg0.getMessage() + arg0.getCause());
        }
    };

    protected Map<String, String> getDefaultHeaders() {
        // A new map is built on each call from the stored user id and access token, so callers may
        // add entries without affecting other requests.
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("UserId", "" + UserSPF.getInstance().getUserId());
        LJLog.e("token", "这次Token");
        headers.put("AccessToken", UserSPF.getInstance().getAccessToken());
        return headers;
    }

    /**
     * @param text 显示内容
     *             Toast - showing long
     */
    public void showToastLong(String text) {
        showSingleToast(text, Toast.LENGTH_LONG);
    }

    /**
     * 返回注入View
     */
    protected abstract View injectTarget();

    /**
     * 返回mvp模式 BasePresenter的实例
     */
    protected abstract T createPresenter();

    /**
     * @return Activity布局id
     */
    protected abstract int provideContentViewId();

    /**
     * Empty defaults, so subclasses override only the BaseView callbacks they need.
     */
    @Override
    public void onSuccess(Object result) {

    }

    @Override
    public void onFailure(BaseModel baseModel) {

    }
}
