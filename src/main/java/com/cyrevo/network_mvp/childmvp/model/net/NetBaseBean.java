/*
 * Request bodies built on this type start with the shared appid, platform, time and ver values
 * taken from CommentParamUtils.getCommentParam at construction. The same map is kept for signing.
 */
package com.cyrevo.network_mvp.childmvp.model.net;

import com.cyrevo.kaoyan.utils.CommentParamUtils;

import java.util.Map;

/**
 * Common request fields (appid, platform, time, ver, sign) sent in a JSON body; getBaseParam is the map the
 * caller signs, setSign stores the signature in the body.
 */
public class NetBaseBean<T> {
    private String appid;
    private String platform;
    private String time;
    private String ver;
    private String sign;
    /**
     * transient keeps the map out of serialized output, so only the individual fields reach the
     * body.
     */
    private transient Map<String, String> baseParam;

    /**
     * Values are captured here, so time is fixed when the object is built, not when it is sent.
     */
    public NetBaseBean() {
        baseParam = CommentParamUtils.getCommentParam();
        appid = baseParam.get("appid");
        platform = baseParam.get("platform");
        time = baseParam.get("time");
        ver = baseParam.get("ver");
    }

    public Map<String, String> getBaseParam() { return baseParam; }

    public void setSign(String sign) { this.sign = sign; }

    /**
     * Updates ver in both the field and the map, so a signature computed from getBaseParam matches
     * the ver sent in the body. Call it before signing, because setSign stores whatever was
     * computed earlier.
     */
    public void setVer(String ver) { this.ver = ver; baseParam.put("ver", ver); }
}
