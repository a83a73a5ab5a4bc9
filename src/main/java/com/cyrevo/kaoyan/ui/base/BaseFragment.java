/*
 * Base for the app's screens built as fragments that each hold a presenter, a cached root view and
 * an optional state view for loading and content. onCreate gets the presenter from the subclass,
 * and onCreateView inflates the layout once, binds views and calls initView, initData and
 * initListener in that order. Data loading waits for the first-visible hook. Lifecycle calls are
 * forwarded to tracing, analytics and an ImmersionProxy. A static inner handler shows or hides a
 * return-to-top button after a touch ends on the group scroll or list view. Failure codes from the
 * presenter layer pick which dialog opens, and the login-expired case sends the user to
 * LoginActivity.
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

public abstract class BaseFragment<T extends BasePresenter> extends LazyLoadFragment implements BaseView, OnLoadMoreListener, OnRefreshListener, ImmersionOwner {

    public NBSTraceUnit _nbs_trace;

    protected T mPresenter;
    protected View rootView;

    protected StateView mStateView;

    protected SwipeToLoadLayout swipeToLoadLayout;

    protected ImageView groupiv_return_top;
    protected ListView grouplistView;
    protected ScrollView groupscrollView;

    protected float mHeight;
    protected float mWidth;
    protected float mDensity;

    protected Activity mActivity;

    /**
     * Created with the fragment and never null; its two message codes (1 for the scroll view, 2
     * for the list) are cleared in onDestroy.
     */
    final MyHandler handler = new MyHandler(this);

    private final ImmersionProxy mImmersionProxy = new ImmersionProxy(this);


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser,this.getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
        mImmersionProxy.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(this.getClass().getName());
        super.onCreate(savedInstanceState);
        mImmersionProxy.onCreate(savedInstanceState);
        // The presenter may be null; every later use checks for that.
        mPresenter = createPresenter();
        if (mPresenter != null) {
            mPresenter.setmContext(getActivity());
        }
        NBSFragmentSession.fragmentOnCreateEnd(this.getClass().getName());
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mImmersionProxy.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(this.getClass().getName(), "com.cyrevo.kaoyan.ui.base.BaseFragment",container);
        // The root view is kept across view recreation, so binding, the state view and the three
        // init hooks run only on the first inflation.
        if (rootView == null) {
            rootView = inflater.inflate(provideContentViewId(), container, false);
            ButterKnife.bind(this, rootView);
            // getStateViewRoot returns rootView unless a subclass overrides it, so the state view
            // must be injected after inflation.
            mStateView = StateView.inject(getStateViewRoot());
            getScreenInfo();
            initView(rootView);
            initData();
            // Runs after initView, so the scroll view, list view and swipe layout fields must be
            // assigned by then for their listeners to be set.
            initListener();
        } else {
            // A reused view may still sit in its old container, and a view with a parent cannot be
            // added to a new one, so it is detached first.
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }
        View returnRootView = rootView;
        NBSFragmentSession.fragmentOnCreateViewEnd(this.getClass().getName(), "com.cyrevo.kaoyan.ui.base.BaseFragment");
        return returnRootView;
    }

    protected abstract int provideContentViewId();


    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(this.getClass().getName(), "com.cyrevo.kaoyan.ui.base.BaseFragment");
        super.onResume();
        mImmersionProxy.onResume();
        // Paired with onPageEnd in onPause under the subclass's simple name, so each resume and
        // pause brackets one page visit.
        MobclickAgent.onPageStart(this.getClass().getSimpleName());
        NBSFragmentSession.fragmentSessionResumeEnd(this.getClass().getName(), "com.cyrevo.kaoyan.ui.base.BaseFragment");
    }


    @Override
    public void onPause() {

        NBSFragmentSession.getInstance().fragmentSessionPause(this.getClass().getName(), this.isVisible());
        super.onPause();
        MobclickAgent.onPageEnd(this.getClass().getSimpleName());
        mImmersionProxy.onPause();
    }

    protected abstract void loadData();


    protected abstract T createPresenter();


    /**
     * Keeps only a weak reference, so a delayed message still queued cannot keep a destroyed
     * fragment in memory; a cleared reference makes the message a no-op.
     */
    private static class MyHandler extends Handler {
        private final WeakReference<BaseFragment> mFragment;

        public MyHandler(BaseFragment activity) {
            mFragment = new WeakReference<BaseFragment>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            BaseFragment fragment = mFragment.get();
            if (fragment != null) {
                switch (msg.what) {
                    case 1:
                        // Bottom reached: with a child 2000 px tall, scrollY 1200 and a view 800
                        // px tall, 2000 <= 2000 and the button shows.
                        if (fragment.groupscrollView.getChildAt(0).getMeasuredHeight() <= fragment.groupscrollView.getScrollY() + fragment.groupscrollView.getHeight()) {
                            fragment.groupiv_return_top.setVisibility(View.VISIBLE);
                        } else if (fragment.groupscrollView.getScrollY() == 0) {
                            // 初始位置
                            fragment.groupiv_return_top.setVisibility(View.GONE);
                        } else if (fragment.groupscrollView.getScrollY() > fragment.groupscrollView.getHeight()) {
                            fragment.groupiv_return_top.setVisibility(View.VISIBLE);
                        } else {
                            fragment.groupiv_return_top.setVisibility(View.GONE);
                        }
                        break;
                    case 2:
                        // Uses the estimated offset from getScrollY, so the button appears only
                        // once the list has moved more than its own height.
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


    private void getScreenInfo() {
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        mWidth = dm.widthPixels;
        mHeight = dm.heightPixels;
        mDensity = dm.density;
    }

    public View getStateViewRoot() {
        return rootView;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = (Activity) context;
    }

    public void initView(View view) {

    }

    public void initListener() {

        if (groupscrollView != null) {
            groupscrollView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent ev) {
                    switch (ev.getAction()) {
                        case MotionEvent.ACTION_UP:
                            // Checks run 500 ms after the finger lifts so a fling has time to move
                            // the view; returning false leaves the touch to the view's own
                            // scrolling.
                            handler.sendMessageDelayed(handler.obtainMessage(1), 500);
                            break;
                        default:
                            break;
                    }
                    return false;
                }
            });
        }
        if (grouplistView != null) {
            grouplistView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent ev) {
                    switch (ev.getAction()) {
                        case MotionEvent.ACTION_UP:

                            handler.sendMessageDelayed(handler.obtainMessage(2), 500);

                            break;
                        default:
                            break;
                    }
                    return false;
                }
            });
        }
        if (swipeToLoadLayout != null) {
            swipeToLoadLayout.setOnRefreshListener(this);
            swipeToLoadLayout.setOnLoadMoreListener(this);
            // Both indicators start off so the layout is idle until the user pulls.
            swipeToLoadLayout.setRefreshing(false);
            swipeToLoadLayout.setLoadingMore(false);
        }
    }

    public void initData() {

    }

    /**
     * Loading is deferred to this hook instead of onCreateView, so a fragment that is never shown
     * fetches nothing.
     */
    @Override
    protected void onFragmentFirstVisible() {
        loadData();
    }

    @Override
    protected boolean isFirstEnterMethod() {

        return super.isFirstEnterMethod();
    }

    @Override
    public void onSuccess(Object data) {


    }

    @Override
    public void showError(String msg) {
        MToast.makeTextShort(getActivity(), msg).show();
        // Shares the helper with hideLoading, so both the error and the finished path pass the
        // swipe layout, which may be null, through it.
        KaoyanUitils.setSwipeToLoadState(swipeToLoadLayout);

    }

    @Override
    public void onFailure(BaseModel info) {

    }

    /**
     * Each dialog is created on first need and reused afterwards.
     */
    private OneBtnDialog oneBtnDialog;
    private OneBtnDialog mutiDialog;
    private OneBtnDialog invalidDialog;

    @Override
    public void showFailureDialog(int code, String msg) {
        // Codes not matched here open no dialog; code 40000 goes to the dialog that finishes the
        // host activity.
        if (code == BaseObserver.LOGIN_ERROR) {
            if (mutiDialog == null) {
                mutiDialog = new OneBtnDialog(getActivity(), null);
            }
            mutiDialog.show(getResources().getString(R.string.hint), msg, "我知道了");
        } else if (code == BaseObserver.LOGIN_MUTI) {
            showMutiLoginDialog(msg);
        } else if (code == 40000) {
            showInvalidDialog(msg);

        }
    }

    private void showInvalidDialog(String msg) {

        if (invalidDialog == null) {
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
        invalidDialog.show("该课程已下架", msg, "确定");
        // Set on every call, so any dismissal, by the button or otherwise, finishes the host
        // activity.
        invalidDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                getActivity().finish();
            }
        });

    }

    private void showMutiLoginDialog(String msg) {
        if (oneBtnDialog == null) {
            oneBtnDialog = new OneBtnDialog(getActivity(), new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSActionInstrumentation.onClickEventEnter(view, this);

                    // Stores the current activity class so the app can return to it after login,
                    // then marks the user logged out.
                    MyApp.getInstance().setBackAc(mActivity.getClass());

                    Intent intent = new Intent(mActivity, LoginActivity.class);
                    intent.putExtra("isToLoginAc", true);
                    startActivity(intent);
                    UserSPF.getInstance().setLogin(false);
                    oneBtnDialog.dismiss();
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
            // Touching outside cannot close it, so the user has to press the button that goes to
            // login.
            oneBtnDialog.setCanceledOnTouchOutside(false);
        }
        // Skips a second show when several failing requests report the same problem at once.
        if (!oneBtnDialog.isShowing()) {
            oneBtnDialog.show("温馨提示", msg, "我知道了");
        }
    }

    /**
     * Finishes each activity in BaseActivity's list; if finish changes that list during the walk,
     * the iterator may throw.
     */
    public static void exitApp() {
        ListIterator<Activity> acListIt = BaseActivity.mActivities.listIterator();
        while (acListIt.hasNext()) {
            acListIt.next().finish();
        }
    }

    @Override
    public void showLoading() {
        if (mStateView != null) {
            mStateView.showLoading();
        }
    }

    @Override
    public void hideLoading() {
        // Hiding loading means switching the state view to its content layer.
        if (mStateView != null) {
            mStateView.showContent();
        }
        KaoyanUitils.setSwipeToLoadState(swipeToLoadLayout);
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mImmersionProxy.onDestroy();
        if (mPresenter != null) {
            // Detaches the view so presenter callbacks stop reaching this fragment, then drops the
            // reference.
            mPresenter.detachView();
            mPresenter = null;
        }

        if (handler != null) {
            // Drops pending return-to-top checks so none runs against views of a destroyed
            // fragment.
            handler.removeMessages(1);
            handler.removeMessages(2);
        }

        // Clearing the cache makes the next onCreateView inflate and initialise a fresh layout.
        rootView = null;
    }

    @Override
    public boolean immersionBarEnabled() {
        // With false returned, the ImmersionProxy leaves the status bar alone unless a subclass
        // overrides this.
        return false;
    }

    @Override
    public void initImmersionBar() {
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
        // EventBus throws when the same subscriber registers twice, so registration is checked
        // first; unregister is guarded the same way.
        if (!isEventBusRegisted(subscribe)) {
            EventBus.getDefault().register(subscribe);
        }
    }

    public void unregisterEventBus(Object subscribe) {
        if (isEventBusRegisted(subscribe)) {
            EventBus.getDefault().unregister(subscribe);
        }
    }

    /**
     * Estimates the list offset as if every row had the first visible child's height: first
     * visible position 3, row height 100 and top -40 give 40 + 300 = 340. An empty list gives 0.
     */
    protected int getScrollY() {
        View c = grouplistView.getChildAt(0);
        if (c == null) {
            return 0;
        }
        int firstVisiblePosition = grouplistView.getFirstVisiblePosition();
        int top = c.getTop();
        return -top + firstVisiblePosition * c.getHeight();

    }

    protected void scrollToTop() {
        // Posted so the scroll runs on the UI thread after any pending layout pass, then hides the
        // return-to-top button.
        groupscrollView.post(new Runnable() {
            @Override
            public void run() {
                groupscrollView.fullScroll(ScrollView.FOCUS_UP);
                groupiv_return_top.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onInvisible() {
    }

    @Override
    public void onVisible() {
    }

    @Override
    public void onLazyBeforeView() {

    }

    @Override
    public void onLazyAfterView() {

    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(this.getClass().getName(), "com.cyrevo.kaoyan.ui.base.BaseFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(this.getClass().getName(), "com.cyrevo.kaoyan.ui.base.BaseFragment");
    }

    /**
     * When logged out, the target class is not opened; the user goes to LoginActivity with
     * isToLoginAc set, and the current activity class is stored as the return target.
     */
    protected void startAcCheckLogin(Class<?> activityClazz){
        if (UserSPF.getInstance().isLogin()) {
            startActivity(new Intent(mActivity,activityClazz));
        }else {
            MyApp.getInstance().setBackAc(mActivity.getClass());
            Intent intent = new Intent(mActivity, LoginActivity.class);
            intent.putExtra("isToLoginAc", true);
            startActivity(intent);
        }
    }


    /**
     * Same login check as above, taking a prepared intent; when logged out, that intent is dropped
     * and a login intent is started instead.
     */
    protected void startAcCheckLogin(Intent intent){
        if (UserSPF.getInstance().isLogin()) {
            startActivity(intent);
        }else {
            MyApp.getInstance().setBackAc(mActivity.getClass());
            Intent intent1 = new Intent(mActivity, LoginActivity.class);
            intent1.putExtra("isToLoginAc", true);
            startActivity(intent1);
        }
    }
}
