/*
 * Subclass that only passes its four arguments to the parent request, so all of its behaviour, URL
 * handling included, is the parent's.
 */
package com.galverel.net;

import com.android.volley.Response;

/**
 * The library's Volley string request: same as the app's (host mapped by Backend, signed common params).
 */
public class RequestString extends com.cyrevo.kaoyan.net.RequestString {
    public RequestString(int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
    }
}
