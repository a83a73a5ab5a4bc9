package com.cyrevo.kaoyan.net;

import com.android.volley.Response;

/**
 * Volley request to the PHP services: JSON body from getBody, answer as a string.
 */
public class RequestStringPhp extends RequestJson {
    public RequestStringPhp(int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
    }
}
