/*
 * Groups static values shared by the rest of the program: one boolean flag that, unlike every
 * other field here, is not final and so can be changed at run time, one int code, and a set of
 * String constants used as parameter values and key names.
 */
package com.galverel.constants;

/**
 *
 * <p>Description:</p>
 * <p>参数类</p>
 *
 */
public class Constant {
	
	
    /*
     * 是否设置debug模式
     */
    public static boolean DEBUG = true;

	public static final int REQUEST_CODE_ADD_COMMENT = 300;


    /**产品ID*/
    public static final String PRODUCT_ID = "7";

    /**access_token*/
    public static final String ACCESS_TOKEN = "access_token";
	/**APP_ID*/
	public static final String APP_ID = "YOUR_APP_ID";
	/**APP_PLATFORM*/
	public static final String APP_PLATFORM = "1";
	/**APP_VER*/
	public static final String APP_VER = "2.0";

	public static final String APP_KEY = "YOUR_APP_KEY";

    /***********************************登录静态key值************************************/
    public static final String USER_INFO = "user_info";
    public static final String IS_LOGIN = "is_login";
    public static final String USER_ID = "user_id";
    public static final String USER_NAME = "user_name";

	/**
	 * 是否继续播放
	 */
	public static final String CONTINUE_PLAY = "continue_play";

    
}
