/*
 * Each call builds a new mutable map, so callers can add their own keys before signing. The time
 * is read when the map is built, so the map should be built just before the request.
 */
package com.cyrevo.kaoyan.utils;

import java.util.HashMap;
import java.util.Map;

/**
 * Common request parameters (appid, platform, Beijing time, ver) that callers extend and sign with Tools.sign.
 */
public class CommentParamUtils {
    private static Map<String, String> params(String ver) {
        HashMap<String, String> map = new HashMap<>();
        map.put("appid", "100005");
        map.put("platform", "1");
        map.put("time", Tools.getBeijingTime());
        map.put("ver", ver);
        return map;
    }

    public static Map getCommentParam() { return params("1.0"); }

    public static Map getCommentParam(String type, String ver) {
        Map<String, String> map = params(ver);
        map.put("type", type);
        return map;
    }

    /**
     * The question bank variant differs only in version 2.0; the others use 1.0.
     */
    public static Map getCommentParamTiKu() { return params("2.0"); }

    public static Map getParamInfo() { return params("1.0"); }

    public static Map getParamWenDuWang() { return params("1.0"); }

    public static Map getLiveH5CommentParam() { return params("1.0"); }
}
