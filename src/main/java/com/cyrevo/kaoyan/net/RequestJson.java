package com.cyrevo.kaoyan.net;

import com.android.volley.Response;

/**
 * Volley request whose body (getBody, built by the caller) is JSON; answers as a string.
 */
public class RequestJson extends RequestString {
    public RequestJson(int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
    }

    @Override
    public String getBodyContentType() {
        return "application/json; charset=utf-8";
    }
}
