/*
 * Holds shared constants: a permission request code, validation regexes, preference file and key
 * names, the API base URL, HTTP header names and request parameter keys. All are const vals, so a
 * change reaches callers only when they are rebuilt.
 */
package com.cyrevo.kaoyan.common

object Constants {

    const val REQ_CODE_PERMISSION = 233

    /**
     * Accepts exactly 11 digits: a 1, then a second and third digit from the listed sets, then
     * eight more digits. "13812345678" passes; "12012345678" fails because no listed prefix starts
     * with 12.
     */
    const val REGEX_MOBILE_EXACT =
        "^((13[0-9])|(14[579])|(15[0-35-9])|(16[2567])|(17[0-35-8])|(18[0-9])|(19[0-35-9]))\\d{8}\$"
    /**
     * Both lookaheads must hold: "abc12345" passes, "12345678" fails because it has no letter, and
     * any symbol or a length over 16 fails.
     */
    const val REGEX_PASSWORD_EXACT = "^(?=.*[A-Za-z])(?=.*\\d)[A-Za-z\\d]{8,16}$" //8-16位的数字、字母组合

    // UI
    const val COMMON_WEB_JS = "android"

    // SharePreferences
    const val SP_SETTING = "settings"
    const val SP_ACCOUNT = "account"
    const val SP_ACCOUNT_ID = "user_id"
    const val SP_ACCOUNT_TOKEN = "user_token"
    const val SP_PROTOCOL_APP = "protocol_app"
    const val SP_GUIDE_HAS_SHOW = "practice_guide"

    // Url
    const val URL_BASE = "https://api.example/api/"

    // Http Header
    const val HTTP_HEADER_PRODUCT = "Product"
    const val HTTP_HEADER_USER_ID = "UserId"
    const val HTTP_HEADER_ACCESS_TOKEN = "AccessToken"

    const val VERSION_COMMON = "4.0"

    // Common Param
    const val PARAM_PRODUCT_ID = "product_id"
    const val PARAM_COMMON_TYPE = "type"
    const val PARAM_COMMON_ID = "id"
    const val PARAM_COMMON_TITLE = "title"
    const val PARAM_COMMON_URL = "url"
    const val PARAM_COMMON_DATA = "data"
    const val PARAM_COMMON_PAGE = "page"
    const val PARAM_COMMON_PAGE_SIZE = "pageSize"
    const val PARAM_COMMON_APP_ID = "appid"
    const val PARAM_COMMON_APP_PLATFORM = "platform"
    const val PARAM_COMMON_APP_PRODUCT = "productid"
    const val PARAM_COMMON_APP_VERSION = "ver"
    const val PARAM_COMMON_APP_TIME = "time"
    const val PARAM_COMMON_APP_SIGN = "sign"
    const val PARAM_COMMON_APP_DATA = "data"
    // Specific Param
    const val PARAM_MAJOR_CAT_ID = "catId"
    const val PARAM_MAJOR_TYPE_ID = "typeId"
    const val PARAM_MAJOR_SUBJECT_ID = "subjectId"
    const val PARAM_MAJOR_ACA_ID = "acaid"
    const val PARAM_PRACTICE_ID = "subSubjectId"
    const val PARAM_PRACTICE_PAGE = "pageNo"

}
