// Stand-in for the KComponent router 1.8 (not served here): a small working router for the generated route tables.
package com.xiaojinzi.component.impl;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.util.SparseArray;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import com.xiaojinzi.component.Component;
import com.xiaojinzi.component.Config;
import com.xiaojinzi.component.bean.PageInterceptorBean;
import com.xiaojinzi.component.bean.RouterBean;
import com.xiaojinzi.component.impl.interceptor.InterceptorCenter;
import com.xiaojinzi.component.impl.interceptor.RouterInterceptor;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class Navigator {
    private static final Map<String, Long> lastNavigation = new HashMap<>();
    private final Context context;
    private final Fragment fragment;
    private final Bundle bundle = new Bundle();
    private String host, path;
    private Integer requestCode;

    Navigator(Context context, Fragment fragment) {
        this.context = context;
        this.fragment = fragment;
    }

    public Navigator host(String host) { this.host = host; return this; }
    public Navigator path(String path) { this.path = path; return this; }
    public Navigator putString(String key, String value) { bundle.putString(key, value); return this; }
    public Navigator putInt(String key, int value) { bundle.putInt(key, value); return this; }
    public Navigator putLong(String key, long value) { bundle.putLong(key, value); return this; }
    public Navigator putBoolean(String key, boolean value) { bundle.putBoolean(key, value); return this; }
    public Navigator putBundle(String key, Bundle value) { bundle.putBundle(key, value); return this; }
    public Navigator putSerializable(String key, Serializable value) { bundle.putSerializable(key, value); return this; }
    public Navigator requestCode(int code) { requestCode = code; return this; }
    public Navigator requestCodeRandom() { requestCode = 1 + new Random().nextInt(0x7FFE); return this; }

    public void navigate() { navigate(null); }
    public void forward() { navigate(null); }
    public void forward(Callback callback) { navigate(callback); }

    public void navigate(final Callback callback) {
        go(false, 0, new Done() {
            public void ok(RouterResult r, int code, Intent data) { if (callback != null) callback.onSuccess(r); }
            public void error(RouterErrorResult e) { if (callback != null) callback.onError(e); }
            public void cancel(RouterRequest r) { if (callback != null) callback.onCancel(r); }
        });
    }

    public void navigateForResultCodeMatch(final Callback callback, int resultCode) {
        go(true, resultCode, new Done() {
            public void ok(RouterResult r, int code, Intent data) { if (callback != null) callback.onSuccess(r); }
            public void error(RouterErrorResult e) { if (callback != null) callback.onError(e); }
            public void cancel(RouterRequest r) { if (callback != null) callback.onCancel(r); }
        });
    }

    public void navigateForIntentAndResultCodeMatch(final BiCallback<Intent> callback, int resultCode) {
        go(true, resultCode, new Done() {
            public void ok(RouterResult r, int code, Intent data) { if (callback != null) callback.onSuccess(r, data); }
            public void error(RouterErrorResult e) { if (callback != null) callback.onError(e); }
            public void cancel(RouterRequest r) { if (callback != null) callback.onCancel(r); }
        });
    }

    public void forwardForIntentAndResultCodeMatch(BiCallback<Intent> callback, int resultCode) {
        navigateForIntentAndResultCodeMatch(callback, resultCode);
    }

    interface Done {
        void ok(RouterResult r, int resultCode, Intent data);
        void error(RouterErrorResult e);
        void cancel(RouterRequest r);
    }

    private void go(final boolean forResult, final int expectedCode, final Done done) {
        final Config config = Component.getConfig();
        Uri uri = Uri.parse(config.getDefaultScheme() + "://" + host + "/" + path);
        RouterRequest request = new RouterRequest(context, fragment, uri, bundle, requestCode);
        Context ctx = request.getRawContext();
        if (ctx == null) {
            done.error(new RouterErrorResult(request, new IllegalStateException("no context to navigate from")));
            return;
        }
        Activity activity = findActivity(ctx);
        if (activity != null && (activity.isFinishing() || activity.isDestroyed())) {
            done.cancel(request);
            return;
        }
        if (activity == null && config.isTipWhenUseApplication()) Log.w("Component", "navigating from a non-Activity context: " + uri);
        final RouterBean bean = Component.getRouterBean(uri.toString());
        if (bean == null || bean.getTargetClass() == null) {
            done.error(new RouterErrorResult(request, new IllegalStateException("no route registered for " + uri)));
            return;
        }
        final List<RouterInterceptor> chain = new ArrayList<>();
        if (config.isUseRouteRepeatCheckInterceptor()) chain.add(new RouterInterceptor() {
            public void intercept(Chain c) {
                String key = c.request().uri.toString();
                long now = SystemClock.uptimeMillis();
                Long last = lastNavigation.get(key);
                if (last != null && now - last < config.getRouteRepeatCheckDuration()) {
                    c.fail(new IllegalStateException("same route requested again within " + config.getRouteRepeatCheckDuration() + "ms: " + key));
                } else {
                    lastNavigation.put(key, now);
                    c.proceed(c.request());
                }
            }
        });
        List<PageInterceptorBean> beans = new ArrayList<>(bean.getPageInterceptors());
        Collections.sort(beans, (a, b) -> b.getPriority() - a.getPriority());
        for (PageInterceptorBean p : beans) {
            RouterInterceptor i = InterceptorCenter.getByName(p.getStringInterceptor());
            if (i == null) {
                done.error(new RouterErrorResult(request, new IllegalStateException("interceptor not found: " + p.getStringInterceptor())));
                return;
            }
            chain.add(i);
        }
        proceed(chain, 0, request, bean, forResult, expectedCode, done);
    }

    private void proceed(final List<RouterInterceptor> chain, final int index, final RouterRequest request, final RouterBean bean,
                         final boolean forResult, final int expectedCode, final Done done) {
        if (index == chain.size()) {
            start(request, bean, forResult, expectedCode, done);
            return;
        }
        final boolean[] finished = {false};
        try {
            chain.get(index).intercept(new RouterInterceptor.Chain() {
                public RouterRequest request() { return request; }
                public void proceed(RouterRequest next) {
                    if (finished[0]) return;
                    finished[0] = true;
                    Navigator.this.proceed(chain, index + 1, next, bean, forResult, expectedCode, done);
                }
                public void fail(Throwable error) {
                    if (finished[0]) return;
                    finished[0] = true;
                    done.error(new RouterErrorResult(request, error));
                }
            });
        } catch (Exception e) {
            if (!finished[0]) {
                finished[0] = true;
                done.error(new RouterErrorResult(request, e));
            }
        }
    }

    private void start(final RouterRequest request, RouterBean bean, boolean forResult, final int expectedCode, final Done done) {
        Context ctx = request.getRawContext();
        Intent intent = new Intent(ctx, bean.getTargetClass());
        intent.putExtras(request.bundle);
        Activity activity = findActivity(ctx);
        final RouterResult result = new RouterResult(request);
        try {
            if (forResult) {
                FragmentManager fm = request.fragment != null ? request.fragment.getChildFragmentManager()
                        : activity instanceof FragmentActivity ? ((FragmentActivity) activity).getSupportFragmentManager() : null;
                if (fm == null) throw new IllegalStateException("waiting for a result needs a FragmentActivity or a Fragment");
                int code = request.requestCode != null ? request.requestCode : 1 + new Random().nextInt(0x7FFE);
                ResultFragment rf = (ResultFragment) fm.findFragmentByTag(ResultFragment.TAG);
                if (rf == null) {
                    rf = new ResultFragment();
                    fm.beginTransaction().add(rf, ResultFragment.TAG).commitNow();
                }
                rf.pending.put(code, (resultCode, data) -> {
                    if (resultCode == expectedCode) done.ok(result, resultCode, data);
                    else done.error(new RouterErrorResult(request, new IllegalStateException("result code " + resultCode + " does not match " + expectedCode)));
                });
                rf.startActivityForResult(intent, code);
                return;
            }
            if (request.requestCode != null && request.fragment != null) request.fragment.startActivityForResult(intent, request.requestCode);
            else if (request.requestCode != null && activity != null) activity.startActivityForResult(intent, request.requestCode);
            else if (request.fragment != null) request.fragment.startActivity(intent);
            else {
                if (activity == null) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                ctx.startActivity(intent);
            }
        } catch (Exception e) {
            done.error(new RouterErrorResult(request, e));
            return;
        }
        done.ok(result, 0, null);
    }

    private static Activity findActivity(Context c) {
        while (c instanceof ContextWrapper) {
            if (c instanceof Activity) return (Activity) c;
            c = ((ContextWrapper) c).getBaseContext();
        }
        return null;
    }

    interface ResultListener { void onResult(int resultCode, Intent data); }

    public static class ResultFragment extends Fragment {
        static final String TAG = "component_router_result";
        final SparseArray<ResultListener> pending = new SparseArray<>();

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            ResultListener l = pending.get(requestCode);
            if (l == null) {
                super.onActivityResult(requestCode, resultCode, data);
                return;
            }
            pending.remove(requestCode);
            l.onResult(resultCode, data);
        }
    }
}
