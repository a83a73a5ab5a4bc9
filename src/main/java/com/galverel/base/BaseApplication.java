/*
 * Sets up the application object: a static five-thread pool for background work, and Volley
 * helpers with an application-wide queue, default auth headers and single reused toasts. The
 * two-argument network first checks whether a logged-in user's access token is still valid, then
 * queues the caller's request without waiting for that check.
 */
package com.galverel.base;

import android.content.Context;
import android.widget.Toast;

import androidx.multidex.MultiDexApplication;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.galverel.bean.BaseBean;
import com.galverel.net.RequestString;
import com.galverel.spf.UserSPF;
import com.galverel.utils.Tools;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BaseApplication extends MultiDexApplication {
    /**
     * Static and fixed at five threads, so at most five tasks run at once; further tasks wait in
     * the pool's queue.
     */
    private static ExecutorService es = Executors.newFixedThreadPool(5);

    public static ExecutorService getExecutor() {
        return es;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    /**
     * Only logs the failure; nothing is shown to the user.
     */
    protected Response.ErrorListener mErrorListener = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            LJLog.e("" + error);
            LJLog.e(error.getMessage() + error.getCause());
        }
    };
    protected Context mContext;

    protected Map<String, String> getDefaultHeaders() {
        // Unlike BaseActivity's headers, these carry no Product entry.
        HashMap<String, String> headers = new HashMap<>();
        headers.put("UserId", "" + UserSPF.getInstance().getUserId());
        headers.put("AccessToken", UserSPF.getInstance().getAccessToken());
        return headers;
    }


    /**
     * 请求队列实例
     */
    private RequestQueue mRequestQueue;

    private String mTag;

    /**
     * 网络请求方法
     *
     * @param request 请求
     * @param <T>
     */
    protected <T> void network(Request<T> request) {
        // With no connection the request is dropped and its listeners never run.
        if (!Tools.isNetworkConnected(this)) {
            showToastShort("无网络连接，请检查网络");
        } else {
            if (mRequestQueue == null) {
                mRequestQueue = Volley.newRequestQueue(this);
            }
            // 5000 ms first timeout, two retries, doubling under the default multiplier: 5000,
            // 10000, 20000 ms.
            request.setRetryPolicy(new DefaultRetryPolicy(5000, 2, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            mRequestQueue.add(request);
        }
    }

    protected <T> void network(Request<T> request, int i) {
        // Only logged-in users trigger the token check; the result is only logged and does not
        // stop the caller's request.
        if (UserSPF.getInstance().isLogin()) {
            // 先校验当前 Token 是否仍然有效
            RequestString requestString = new RequestString(Request.Method.GET, "https://api.sample.example/User/CheckAccessToken", new Response.Listener<String>() {
                @Override
                public void onResponse(String s) {
                    LJLog.e("token", s.toString());
                    Gson gson = new Gson();
                    BaseBean<Boolean> baseBean = gson.fromJson(s.toString(), new TypeToken<BaseBean<Boolean>>() {
                    }.getType());
                    if (!baseBean.getResult()) {
                        LJLog.e("token", "——------————————---————————Token已经过期——------————————---————————");
                    }
                }
            }, mErrorListener) {
                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    HashMap<String, String> params = new HashMap<String, String>();
                    params.put("UserId", "" + UserSPF.getInstance().getUserId());
                    params.put("AccessToken", UserSPF.getInstance().getAccessToken());
                    // Sends the current user id and token as request parameters through
                    // RequestString's getParams.
                    return super.getParams(params);
                }

                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    return BaseApplication.this.getDefaultHeaders();
                }
            };
            network(requestString);
        }
        // Runs whether or not the token check was queued, so both requests go out in parallel.
        if (!Tools.isNetworkConnected(this)) {
            showToastShort("无网络连接，请检查网络");
        } else {
            if (mRequestQueue == null) {
                mRequestQueue = Volley.newRequestQueue(this);
            }
            // A shorter 3000 ms first timeout: 3000, 6000, 12000 ms across the two retries.
            request.setRetryPolicy(new DefaultRetryPolicy(3000, 2, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            mRequestQueue.add(request);
        }
    }

    private static Toast mToast = null;

    private void showSingleToast(String text, int duration) {
        if (mToast == null) {
            // Built on the application itself, so it is not tied to any activity; later calls
            // reuse it and replace its text.
            mToast = Toast.makeText(this, text, duration);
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
}
