package com.cyrevo.kaoyan.net;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import com.cyrevo.kaoyan.utils.CommentParamUtils;
import com.cyrevo.kaoyan.utils.Tools;

import java.util.Map;

/**
 * Volley string request to the backend (host mapped by Backend); getParams(map) adds the signed common params.
 */
public class RequestString extends StringRequest {
    public RequestString(int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, Backend.url(url), listener, errorListener);
    }

    protected Map<String, String> getParams(Map<String, String> params) throws AuthFailureError {
        Map<String, String> common = CommentParamUtils.getCommentParam();
        common.put("sign", Tools.sign(common));
        params.putAll(common);
        return params;
    }
}
