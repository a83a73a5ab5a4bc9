/*
 * Sends Volley requests for a given Context after a connectivity check and supplies a toast-based
 * error listener. network() shows a toast and drops the request when no connection is reported.
 * Otherwise it creates the RequestQueue on first use and reuses it afterwards, and gives each
 * request a 5000 ms timeout, 2 retries and Volley's default backoff multiplier before queueing it.
 * getmErrorListener builds a fresh listener on each call that reports connect failures with a
 * fixed message and others with the error's own message.
 */
package com.galverel.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;

public class VolleyQuestUtils {
    private Context mContext;
    private RequestQueue mRequestQueue;
    private Response.ErrorListener mErrorListener;

    public VolleyQuestUtils(Context context) {
        mContext=context;
    }

    public <T> void network(Request<T> request) {
        if (!com.easefun.polyv.commonui.utils.Tools.isNetworkConnected(mContext)) {
            Toast.makeText(mContext, "无网络连接", Toast.LENGTH_SHORT).show();
            return;
        }
        if (mRequestQueue == null) {
            mRequestQueue = Volley.newRequestQueue(mContext);
        }
        request.setRetryPolicy(new DefaultRetryPolicy(5000, 2, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        mRequestQueue.add(request);
    }

    public Response.ErrorListener getmErrorListener() {
        mErrorListener=new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Errors without a message show no toast.
                if(error!=null && !TextUtils.isEmpty(error.getMessage())){
                    if(error.getMessage().contains("java.net.ConnectException")){
                        Toast.makeText(mContext, "当前网络不可用,请检查网络", Toast.LENGTH_SHORT).show();
                    }else {
                        Toast.makeText(mContext, error.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        };
        return mErrorListener;
    }

 }
