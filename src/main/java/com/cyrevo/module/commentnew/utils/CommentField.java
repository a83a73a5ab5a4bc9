/*
 * Holds the shared constants for the comment module: action codes, content type codes, intent
 * extra keys, request and result codes, and three mutable static fields that keep the current
 * comment context for the whole process.
 */
package com.cyrevo.module.commentnew.utils;

/**
 * 评论组件关键共参数
 */
public class CommentField {

    /**
     * 普通的评论
     */
    public final static int ADD_comment_normal = 1;
    /**
     * 回复评论
     */
    public final static int ADD_comment_reply = 2;


    /**
     * Content type codes, presumably what CURRENT_COMMENT_TYPE is meant to hold.
     */
    public final static int TYPE_Course = 1;
    public final static int TYPE_Information = 2;
    public final static int TYPE_Comment = 3;

    /**
     * Mutable global state shared by any code that reads or writes it; the default 0 matches none
     * of the TYPE_ codes.
     */
    public static int CURRENT_COMMENT_TYPE = 0;
    public static String CURRENT_CONTENT_ID = "";
    public static String CURRENT_CONTENT_TITLE = "";


    /**
     * Holds the same string as KEY_INFO_ID, so both keys name the same extra.
     */
    public static final String KEY_COMMENT_DATA = "KEY_INFO_ID";
    /**
     * 传递的消息类型
     */
    public static final String KEY_INFO_ID = "KEY_INFO_ID";
    public static final String KEY_INFO_TITLE = "KEY_INFO_TITLE";
    public static final String KEY_VIDEO_ID = "KEY_VIDEO_ID";
    public static final String KEY_VIDEO_TITLE = "KEY_VIDEO_TITLE";

    /**
     * 评论的ID
     */
    public final static String COMMENT_ID = "commentid";

    /**
     * Request and result code pair, each fixed to its own distinct value.
     */
    public static final int ACTIVITY_COMMENT_REQUEST_CODE = 111;
    public static final int ACTIVITY_COMMENT_RESULT_CODE = 222;

    public static final String ACTIVITY_RESULT_DELETE = "ACTIVITY_RESULT_DELETE";
    public static final String ACTIVITY_RESULT_REPORT = "ACTIVITY_RESULT_REPORT";
    public static final String ACTIVITY_RESULT_LIKE = "ACTIVITY_RESULT_LIKE";
    /**
     * 普通评论内容的ID
     */
    public final static String CONTENT_ID = "CONTENT_ID";

    /**
     * 普通评论内容的标题
     */
    public final static String CONTENT_TITLE = "CONTENT_TITLE";


    public final static String DATA_LIKE_FLAG = "DATA_LIKE_FLAG";



}
