/*
 * Application subclass that stores the application context, the main thread and a main-thread
 * Handler in static fields during onCreate, so any class can reach them through static getters.
 * Until onCreate runs, these fields hold null. For subclasses it also provides a Volley request
 * path that checks connectivity, creates one shared queue on first use, applies a fixed retry
 * policy and enqueues the request. It also builds default headers carrying the user id and access
 * token from UserSPF, and shows messages through a single reused toast.
 */
package com.cyrevo.kaoyan.app.base;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;

import com.blankj.utilcode.util.LogUtils;
import com.cyrevo.kaoyan.spf.UserSPF;
import com.cyrevo.kaoyan.utils.Tools;
import com.galverel.base.LJLog;

import java.util.HashMap;
import java.util.Map;

public class  BaseApp extends com.cyrevo.kaoyan.common.BaseApp   {
    private static Context mContext;               // get Application Context
    private static Thread mMainThread;            // get Main Thread object
    private static long mMainThreadId;            // get Main Thread ID
    /**
     * Assigned only through setMainThreadLooper; onCreate leaves it null.
     */
    private static Looper mMainLooper;             // get Looper for Main Thread
    private static Handler mHandler;               // get Handler for Main Thread

    private RequestQueue mRequestQueue;

    private static Toast mToast;

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = getApplicationContext();
        mMainThread = Thread.currentThread();
        // Process.myTid() gives the kernel thread id, which is not the same number as
        // Thread.getId() of mMainThread.
        mMainThreadId = Process.myTid();
        // Created with no argument inside onCreate, so it binds to the main thread's Looper and
        // its posted work runs there.
        mHandler = new Handler();
    }

    public static void restart() {
        // NEW_TASK is required because the start goes through the application context rather than
        // an Activity; CLEAR_TOP removes activities above an existing instance of the launch
        // activity.
        Intent i = mContext.getPackageManager()
                .getLaunchIntentForPackage(mContext.getPackageName());
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        mContext.startActivity(i);
    }

    /**
     * [获取应用程序上下文]
     */
    public static Context getContext() {
        return mContext;
    }

    /**
     * [为应用程序上下文赋值]
     */
    public static void setContext(Context context) {
        mContext = context;
    }

    /**
     * [获取主线程]
     */
    public static Thread getMainThread() {
        return mMainThread;
    }

    /**
     * [为主线程赋值]
     */
    public static void setMainThread(Thread mainThread) {
        mMainThread = mainThread;
    }

    /**
     * [获取主线程ID]
     */
    public static long getMainThreadId() {
        return mMainThreadId;
    }

    /**
     * [为主线程ID赋值]
     */
    public static void setMainThreadId(long mainThreadId) {
        mMainThreadId = mainThreadId;
    }

    /**
     * [获取主线程中的Looper]
     */
    public static Looper getMainThreadLooper() {
        return mMainLooper;
    }

    /**
     * [为主线程中的Looper赋值]
     */
    public static void setMainThreadLooper(Looper mainThreadLooper) {
        mMainLooper = mainThreadLooper;
    }

    /**
     * [获取Handler]
     */
    public static Handler getMainHandler() {
        return mHandler;
    }

    /**
     * [设置Handler]
     */
    public static void setMainHandler(Handler mainHandler) {
        mHandler = mainHandler;
    }

    protected <T> void network(Request<T> request) {
        // When offline, the request is dropped after the toast and its listeners are never called.
        if (!Tools.isNetworkConnected(this)) {
            showToastShort("无网络连接，请检查网络");
        } else {
            // One queue per application object, created on the first online request and reused
            // after that.
            if (mRequestQueue == null) {
                mRequestQueue = Volley.newRequestQueue(this);
            }
            // Replaces any retry policy the caller set with a 5000 ms timeout, 2 retries and the
            // default backoff multiplier.
            request.setRetryPolicy(new DefaultRetryPolicy(5000,
                    2, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            mRequestQueue.add(request);
        }
    }

    /**
     * Only logs the error; a caller that needs to react must pass its own listener.
     */
    protected Response.ErrorListener mErrorListener = new Response.ErrorListener() {

        @Override
        public void onErrorResponse(VolleyError error) {
            LogUtils.eTag("test", "getCenterInfo onErrorResponse "+error.getMessage());
            LJLog.e(error+"");
            LJLog.e(error.getMessage() + error.getCause());
        }
    };


    protected Map<String, String> getDefaultHeaders() {

        Map<String, String> headers = new HashMap<>();
        // The user id is turned into a string by concatenation, while the token is passed exactly
        // as UserSPF returns it.
        headers.put("UserId", UserSPF.getInstance().getUserId() + "");
        headers.put("AccessToken", UserSPF.getInstance().getAccessToken());
        return headers;
    }

    public void showToastShort(String text) {
        showSingleToast(text, Toast.LENGTH_SHORT);
    }

    public void showToastLong(String text) {
        showSingleToast(text, Toast.LENGTH_LONG);
    }

    private void showSingleToast(String text, int duration) {
        // One static Toast is reused, so a new message replaces the one on screen instead of
        // queuing behind it; the first call ties the toast to this application's context.
        if (mToast == null) {
            mToast = Toast.makeText(this, text, duration);
        } else {
            mToast.setText(text);
            mToast.setDuration(duration);
        }
        mToast.show();
    }

}
