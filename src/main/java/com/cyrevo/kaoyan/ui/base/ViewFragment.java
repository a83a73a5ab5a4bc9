/*
 * Base fragment for screens that load data through a presenter. It inflates and binds its layout
 * once, keeps that root view across view recreations, and builds a state view over it. It creates
 * the presenter in onCreate and forwards lifecycle events to an ImmersionProxy, which drives the
 * lazy hooks: initData runs before the view, then initView, initListener and loadData after it. It
 * also feeds tracing and page analytics. It shows or hides a return-to-top button from delayed
 * handler messages, turns presenter error callbacks into toasts or dialogs, and gates activity
 * launches on the stored login flag.
 */
package com.cyrevo.kaoyan.ui.base;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ScrollView;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.gyf.immersionbar.components.ImmersionOwner;
import com.gyf.immersionbar.components.ImmersionProxy;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.umeng.analytics.MobclickAgent;
import com.cyrevo.commonlibrary.util.MToast;
import com.cyrevo.commonlibrary.view.loading.StateView;
import com.cyrevo.kaoyan.R;
import com.cyrevo.kaoyan.app.base.MyApp;
import com.cyrevo.kaoyan.dialog.OneBtnDialog;
import com.cyrevo.kaoyan.spf.UserSPF;
import com.cyrevo.kaoyan.ui.activity.login.LoginActivity;
import com.cyrevo.kaoyan.utils.KaoyanUitils;
import com.cyrevo.network_mvp.base.mvp.BaseModel;
import com.cyrevo.network_mvp.base.mvp.BaseObserver;
import com.cyrevo.network_mvp.base.mvp.BasePresenter;
import com.cyrevo.network_mvp.base.mvp.BaseView;

import java.lang.ref.WeakReference;
import java.util.ListIterator;

import org.greenrobot.eventbus.EventBus;

/**
 * T is the presenter type that createPresenter returns. Subclasses assign swipeToLoadLayout,
 * groupscrollView, grouplistView and groupiv_return_top in initView or by binding, because
 * initListener runs right after initView and attaches listeners only to fields that are non-null.
 */
public abstract class ViewFragment<T extends BasePresenter> extends Fragment implements BaseView, OnLoadMoreListener
        , OnRefreshListener, ImmersionOwner {

    public NBSTraceUnit _nbs_trace;

    /**
     * Set in onAttach by casting the context, so it is available from attach onward, including
     * inside the dialog click handlers.
     */
    protected Activity mActivity;//Activity的上下文

    /**
     * Null when createPresenter returns null; every use in this class checks for null first.
     */
    protected T mPresenter; //数据请求/处理逻辑

    /**
     * Kept across onCreateView calls so the layout is inflated only once per fragment instance;
     * cleared only in onDestroy.
     */
    protected View rootView;

    protected SwipeToLoadLayout swipeToLoadLayout;

    protected StateView mStateView;
    /**
     * Screen width and height in pixels and the density scale, captured once when the root view is
     * first inflated.
     */
    protected float mWidth, mHeight, mDensity;

    /**
     * Must be non-null whenever groupscrollView or grouplistView is set, since the handler toggles
     * it for both.
     */
    protected ImageView groupiv_return_top;

    /**
     * Each lifecycle override below forwards its event here, and the proxy decides when to call
     * the lazy hooks and the immersion bar setup.
     */
    private final ImmersionProxy mImmersionProxy = new ImmersionProxy(this);

    // 监听scrollview滑动
    protected ScrollView groupscrollView;
    protected ListView grouplistView;

    /**
     * Receives the delayed "scroll stopped" messages from the touch listeners; onDestroy removes
     * what 1 and 2 from its queue.
     */
    final MyHandler handler = new MyHandler(this);

    private static class MyHandler extends Handler {
        /**
         * Weak so that pending delayed messages do not keep a destroyed fragment in memory.
         */
        private final WeakReference<ViewFragment> mFragment;

        public MyHandler(ViewFragment fragment) {
            mFragment = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            // If the fragment has already been collected, the message is simply dropped.
            ViewFragment fragment = mFragment.get();
            if (fragment != null) {
                switch (msg.what) {
                    // Sent 500 ms after a touch-up on the ScrollView.
                    case 1:
                        // 监听停止滚动事件
                        // 判断是否滚动到底部
                        if (fragment.groupscrollView.getChildAt(0).getMeasuredHeight() <= fragment.groupscrollView
                                .getScrollY() + fragment.groupscrollView.getHeight()) {
                            fragment.groupiv_return_top.setVisibility(View.VISIBLE);
                        } else {
                            // Otherwise the button shows only after scrolling more than one view
                            // height. Example: scrollY 500 with height 800 hides it, and scrollY
                            // 900 shows it.
                            if (fragment.groupscrollView.getScrollY() == 0) {
                                fragment.groupiv_return_top.setVisibility(View.GONE);
                            } else {
                                // 判断滚动距离，如果距离大于ScrollView的高度，让回到顶部的按钮显示，反之隐藏
                                if (fragment.groupscrollView.getScrollY() > fragment.groupscrollView.getHeight()) {
                                    fragment.groupiv_return_top.setVisibility(View.VISIBLE);
                                } else {
                                    fragment.groupiv_return_top.setVisibility(View.GONE);
                                }
                            }
                        }
                        break;
                    // Sent 500 ms after a touch-up on the ListView; the offset comes from the
                    // estimate in getScrollY.
                    case 2:
                        // 监听停止滚动事件
                        if (fragment.getScrollY() > fragment.grouplistView.getHeight()) {
                            fragment.groupiv_return_top.setVisibility(View.VISIBLE);
                        } else {
                            fragment.groupiv_return_top.setVisibility(View.GONE);
                        }
                        break;
                }
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The proxy uses the visibility hint to decide when the lazy hooks fire in pager-style
        // hosts.
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
        mImmersionProxy.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        mImmersionProxy.onCreate(savedInstanceState);
        // The presenter exists before any view does, so it must not touch views until the lazy
        // hooks have run; getActivity is non-null here because onAttach has already happened.
        mPresenter = createPresenter();
        if (null != mPresenter)
            mPresenter.setmContext(getActivity());
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mImmersionProxy.onActivityCreated(savedInstanceState);
    }

    public void onLazyBeforeView() {
        // The first lazy step runs before the view is ready, so initData should only prepare
        // non-view state.
        initData();
    }

    public void initData() {

    }

    @Override
    public void onVisible() {

    }

    @Override
    public void onInvisible() {

    }

    @Override
    public boolean immersionBarEnabled() {
        // Returning false keeps the proxy from calling initImmersionBar; a subclass must return
        // true to get its immersion bar set up.
        return false;
    }

    @Override
    public void onLazyAfterView() {
        // The order matters: initView assigns the scroll views and swipe layout that initListener
        // checks, and loadData may rely on listeners being attached.
        initView(rootView);
        initListener();
        loadData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(), "com.cyrevo.kaoyan.ui.base.ViewFragment", container);
        // First call: inflate without attaching, bind fields, and wrap the state view root. Later
        // calls reuse the cached view.
        if (rootView == null) {
            rootView = inflater.inflate(provideContentViewId(), container, false);
            ButterKnife.bind(this, rootView);
            mStateView = StateView.inject(getStateViewRoot());
            getScreenInfo();
        } else {
            // A view that still has a parent cannot be added to a new container, so the cached
            // root is detached from its old one before it is returned.
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) parent.removeView(rootView);
        }
        View viewtemp1 = rootView;
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(), "com.cyrevo.kaoyan.ui.base.ViewFragment");
        return viewtemp1;
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(), "com.cyrevo.kaoyan.ui.base.ViewFragment");
        super.onResume();
        mImmersionProxy.onResume();
        MobclickAgent.onPageStart(getClass().getSimpleName());
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(), "com.cyrevo.kaoyan.ui.base.ViewFragment");
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), this.isVisible());
        super.onPause();
        mImmersionProxy.onPause();
        MobclickAgent.onPageEnd(getClass().getSimpleName());
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(), "com.cyrevo.kaoyan.ui.base.ViewFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.cyrevo.kaoyan.ui.base.ViewFragment");
    }

    private void getScreenInfo() {
        DisplayMetrics metric = new DisplayMetrics();
        // Called only from onCreateView, while the fragment is attached, so getActivity is
        // non-null here.
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metric);
        mWidth = metric.widthPixels;  // 屏幕宽度（像素）
        mHeight = metric.heightPixels;  // 屏幕高度（像素）
        mDensity = metric.density;  // 屏幕密度
    }

    /**
     * 指定StateView的根View，
     * 需要重写Fragment的子类依据实际情况重写该方法
     */
    public View getStateViewRoot() {
        // By default the loading, content and error states cover the whole root. Subclasses return
        // a narrower view to keep headers visible.
        return rootView;
    }

    /**
     * 保存宿主Activity作为上下文
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host context must be an Activity, or this cast throws ClassCastException.
        mActivity = (Activity) context;
    }

    /**
     * 初始化View，如果Fragment中有复杂的View需要处理，
     * 需要重写此方法，对该View进行操作
     */
    public void initView(View groupView) {
    }

    public void initListener() {
        if (null != groupscrollView) {
            // The listener returns false so the ScrollView still handles the touch; it only
            // schedules a position check once the finger lifts.
            groupscrollView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // 如果停止滚动
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        // Each touch-up queues a new message without removing earlier ones, so a
                        // burst of taps yields several checks. The 500 ms delay lets a fling
                        // settle first.
                        handler.sendMessageDelayed(handler.obtainMessage(1), 500);
                    }
                    return false;
                }
            });
        }
        if (null != grouplistView) {
            grouplistView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    // 如果停止滚动
                    if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                        handler.sendMessageDelayed(handler.obtainMessage(2), 500);
                    }
                    return false;
                }
            });
        }

        // Routes pull-to-refresh and load-more to this fragment's overridable callbacks and clears
        // any indicator left running.
        if (null != swipeToLoadLayout) {
            swipeToLoadLayout.setOnRefreshListener(this);
            swipeToLoadLayout.setOnLoadMoreListener(this);
            swipeToLoadLayout.setRefreshing(false);// 停止刷新
            swipeToLoadLayout.setLoadingMore(false);
        }

    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public void onSuccess(Object data) {

    }

    @Override
    public void onFailure(BaseModel baseModel) {
    }

    @Override
    public void showError(String msg) {
        // Shows the message as a toast, then resets the swipe layout through the helper so a
        // failed request does not leave a spinner running.
        MToast.makeTextShort(getActivity(), msg).show();
        KaoyanUitils.setSwipeToLoadState(swipeToLoadLayout);
    }

    private OneBtnDialog mutiDialog;

    @Override
    public void showFailureDialog(int errorType, String message) {
        // LOGIN_ERROR shows a plain notice, LOGIN_MUTI offers the login page, and error type 40000
        // closes the screen; any other type shows nothing.
        if (errorType == BaseObserver.LOGIN_ERROR) {
            if (mutiDialog == null) {
                // Created once and reused, with no click listener, so the button only dismisses
                // it.
                mutiDialog = new OneBtnDialog(getActivity(), null);
            }
            mutiDialog.show(getResources().getString(R.string.hint), message, "我知道了");
        } else if (errorType == BaseObserver.LOGIN_MUTI) {
            showMutiLoginDialog(message);//多点登录
        } else if (errorType == 40000) {
            showInvalidDialog(message);
        }
    }

    private OneBtnDialog invalidDialog;

    //显示失效的弹框
    private void showInvalidDialog(String message) {
        if (invalidDialog == null) {
            // Clicking the button dismisses the dialog and finishes the host activity.
            invalidDialog = new OneBtnDialog(getActivity(), new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSActionInstrumentation.onClickEventEnter(view, this);
                    invalidDialog.dismiss();
                    getActivity().finish();
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
        invalidDialog.show("该课程已下架", message, "确定");
        // Attached on every show, replacing the previous listener, so any dismissal, including
        // back or an outside touch, also finishes the host activity.
        invalidDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                getActivity().finish();
            }
        });

    }

    private OneBtnDialog oneBtnDialog;

    private void showMutiLoginDialog(String message) {
        if (oneBtnDialog == null) {
            (oneBtnDialog = new OneBtnDialog(getActivity(), new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSActionInstrumentation.onClickEventEnter(view, this);
                    // Records the current activity class as the return target after login, opens
                    // the login screen, then clears the stored login flag.
                    MyApp.getInstance().setBackAc(mActivity.getClass());
                    Intent intent = new Intent(mActivity, LoginActivity.class);
                    intent.putExtra("isToLoginAc", true);
                    startActivity(intent);
                    UserSPF.getInstance().setLogin(false);
                    oneBtnDialog.dismiss();
                    NBSActionInstrumentation.onClickEventExit();
                }
            })).setCanceledOnTouchOutside(false);
        }
        // Skips showing it again while it is already visible, so repeated multi-login errors do
        // not stack dialogs.
        if (!oneBtnDialog.isShowing()) {
            oneBtnDialog.show("温馨提示", message, "我知道了");
        }
    }

    protected abstract T createPresenter();

    protected abstract void loadData();

    @Override
    public void showLoading() {
        if (null != mStateView)
            mStateView.showLoading();
    }

    public static void exitApp() {
        // Finishes every activity held in BaseActivity.mActivities.
        ListIterator iterator = BaseActivity.mActivities.listIterator();
        while (iterator.hasNext()) {
            ((Activity) iterator.next()).finish();
        }
    }

    @Override
    public void hideLoading() {
        // Switches the state view back to content and resets the swipe indicators; it is the
        // counterpart to showLoading.
        if (null != mStateView)
            mStateView.showContent();
        KaoyanUitils.setSwipeToLoadState(swipeToLoadLayout);
    }

    /***
     * 提供给子类初始化ContentView的布局Id.
     *
     * @return 布局Id
     */
    protected abstract int provideContentViewId();

    @Override
    public void initImmersionBar() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mImmersionProxy.onDestroy();
        if (null != mPresenter) {
            // Detaching stops the presenter from calling back into this fragment once it is gone.
            mPresenter.detachView();
            mPresenter = null;
        }
        if (null != handler) {
            // Drops any pending scroll checks so the handler does not touch views after destroy.
            handler.removeMessages(1);
            handler.removeMessages(2);
        }
        // Releases the cached view hierarchy along with the fragment.
        rootView = null;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        mImmersionProxy.onHiddenChanged(hidden);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        mImmersionProxy.onConfigurationChanged(newConfig);
    }


    public boolean isEventBusRegisted(Object subscribe) {
        return EventBus.getDefault().isRegistered(subscribe);
    }

    public void registerEventBus(Object subscribe) {
        // The check avoids a second register call, which EventBus rejects with an exception for an
        // already registered subscriber.
        if (!isEventBusRegisted(subscribe)) {
            EventBus.getDefault().register(subscribe);
        }
    }

    public void unregisterEventBus(Object subscribe) {
        if (isEventBusRegisted(subscribe)) {
            EventBus.getDefault().unregister(subscribe);
        }
    }

    // 获取scrolly
    protected int getScrollY() {
        // With no rows laid out, the offset is 0.
        View c = grouplistView.getChildAt(0);
        if (c == null) {
            return 0;
        }
        int firstVisiblePosition = grouplistView.getFirstVisiblePosition();
        int top = c.getTop();

        // The estimate assumes every row has the height of the first visible one. Example:
        // position 3, row height 100, top -40 gives 40 + 300 = 340.
        return -top + firstVisiblePosition * c.getHeight();
    }

    protected void scrollToTop() {
        // 发布一个Runnable对象到主线程，而后马上返回
        groupscrollView.post(new Runnable() {
            @Override
            public void run() {
                // 将滚动区域移动至顶部
                groupscrollView.fullScroll(ScrollView.FOCUS_UP);
                groupiv_return_top.setVisibility(View.GONE);
            }
        });

    }

    /**
     * 跳转到一个登陆拦截的页面
     *
     * @param activityClazz 目标页面
     */
    protected void startAcCheckLogin(Class<?> activityClazz) {
        // Logged in: open the target directly. Otherwise record this activity as the return target
        // and open the login screen instead.
        if (UserSPF.getInstance().isLogin()) {
            startActivity(new Intent(mActivity, activityClazz));
        } else {
            MyApp.getInstance().setBackAc(mActivity.getClass());
            Intent intent = new Intent(mActivity, LoginActivity.class);
            intent.putExtra("isToLoginAc", true);
            startActivity(intent);
        }
    }


    /**
     * 跳转到一个登陆拦截的页面
     *
     * @param intent 目标页面的Intent
     */
    protected void startAcCheckLogin(Intent intent) {
        // Same login gate as the Class overload. The caller's intent is discarded when the user is
        // not logged in.
        if (UserSPF.getInstance().isLogin()) {
            startActivity(intent);
        } else {
            MyApp.getInstance().setBackAc(mActivity.getClass());
            Intent loginIntent = new Intent(mActivity, LoginActivity.class);
            loginIntent.putExtra("isToLoginAc", true);
            startActivity(loginIntent);
        }
    }
}
