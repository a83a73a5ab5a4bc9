/*
 * Holds the compile-time string keys for routing: each nested object gives a module its host name
 * and page names, Interceptor names the login interceptor, and PARAMS lists the extra keys screens
 * use to pass data. Being const, the values are inlined where used, and a sender and receiver only
 * connect when they use the same value.
 */
package com.cyrevo.kaoyan.component

/**
 * 路由标识
 */
object Business {

    /**
     * 全局跳转标识
     */
    object App {

        const val HOST = "app"

        const val STUDENT = "student"

        const val TEACHER = "teacher"

    }

    /**
     * 个人中心标识
     */
    object Account {

        const val HOST = "account"

        const val LOGIN = "account_login"

        const val GUIDE = "account_guide"

        /**
         * Unlike most keys in this object, STUDENT_CARD, SEARCH_SCHOOL, CHOOSE_MAJOR and
         * CHOOSE_SCHOOL carry no account_ prefix, so their values cannot be derived from that
         * prefix.
         */
        const val STUDENT_CARD = "student_card"

        const val EDIT_ONLINE = "account_edit_online"

        const val EDIT_OFFLINE = "account_edit_offline"

        const val PROFILE_PAGE_ONLINE = "account_profile_page_online"

        const val PROFILE_PAGE_OFFLINE = "account_profile_page_offline"

        const val LOGOUT = "account_logout"

        const val LOGOUT_REASON = "account_logout_reason"

        const val SETTINGS = "account_settings"

        const val SECURITY = "account_security"

        const val ABOUT = "account_about"

        const val PASSWORD = "account_password"

        const val BIND_PHONE = "account_bind_phone"

        const val SEARCH_SCHOOL = "search_school"

        const val CHOOSE_MAJOR = "choose_major"

        const val CHOOSE_SCHOOL = "choose_school"

    }

    /**
     * 资讯模块标识
     */
    object News {

        const val HOST = "news"

        const val DETAILS = "news_details"

        const val COMMENT = "news_comments"

        const val COMMENT_MINE = "news_comments_mine"

        const val COMMENT_DETAILS = "news_comments_details"

        const val SEARCH = "news_search"

    }

    /**
     * 题库跳转标识
     */
    object Practice {

        /**
         * Besides page names, this object holds two numeric type groups whose values overlap, so a
         * type number only has meaning together with the group it was taken from; for example, 1
         * is both TYPE_NOTE and TYPE_COLLECTION.
         */
        const val HOST = "practice"

        const val EXERCISES = "practice_exercises"

        const val EXERCISES_LIST = "practice_exercises_list"

        const val EXERCISES_NOTE = "practice_exercises_note"

        const val EXERCISES_ERROR = "practice_exercises_error"

        const val EXERCISES_COLLECTION = "practice_exercises_collection"

        const val EXERCISES_HISTORY = "practice_exercises_history"

        const val EXERCISES_INPUT = "practice_exercises_input"

        const val KNOWLEDGE = "practice_knowledge"

        const val NOTE = "practice_note"

        const val ERROR = "practice_error"

        const val COLLECTION = "practice_collection"

        const val HISTORY = "practice_history"

        const val YEAR = "practice_year"

        const val MOCK = "practice_mock"

        const val BROWSER = "practice_browser"

        const val RANKING = "practice_ranking"

        const val STAGE = "practice_stage"

        const val TYPE_NOTE = 1

        const val TYPE_YEAR = 2

        const val TYPE_MOCK = 3

        const val TYPE_STAGE = 4

        /**
         * Shares value 4 with TYPE_STAGE, so a comparison against 4 matches both.
         */
        const val TYPE_ERROR = 4

        // 刷分神器
        const val TYPE_COLLECTION = 1

        const val TYPE_CORRECTION = 2

        const val TYPE_ENGLISH = 3

        /**
         * An alias of TYPE_CORRECTION, so it is 2 and cannot be told apart from it.
         */
        const val TYPE_MATH = TYPE_CORRECTION

        /**
         * Set to 5, leaving 4 unused in this second group.
         */
        const val TYPE_HISTORY = 5

    }

    /**
     * 网校跳转标识
     */
    object Course {

        const val HOST = "course"

        const val CALENDAR = "course_calendar"

        const val DETAILS = "course_details"

        const val BROWSER_SCAN = "course_scan"

        const val EVALUATE = "course_evaluate"

        const val EVALUATE_EDIT = "course_evaluate_edit"

        const val EVALUATE_SUCCESS = "course_evaluate_success"

        const val EVALUATE_FAIL = "course_evaluate_fail"

        const val COURSE_OFFLINE_PLAYER = "course_offline_player"

    }

    /**
     * 院校跳转标识
     */
    object Schools {

        const val HOST = "schools"

        /**
         * The value reads schools_browse; any route or lookup must use this exact string.
         */
        const val BROWSER = "schools_browse"

        const val DETAILS = "schools_details"

        const val CONTRAST = "schools_contrast"

    }

    /**
     * 拦截器相关信息
     */
    object Interceptor {

        /**
         * Names an interceptor, distinct from the page key Account.LOGIN, whose value is
         * account_login.
         */
        const val LOGIN = "login"

    }

    /**
     * 页面传参标识
     */
    object PARAMS {

        /**
         * Every value in PARAMS is distinct, so extras put into one Intent or Bundle under
         * different constants never overwrite each other; a new key needs a value not already used
         * here.
         */
        const val JSON_DATA = "json_data"

        const val BUNDLE_DATA = "bundle_data"

        /* 绑定 */
        const val BIND_OPEN_ID = "open_id"
        const val BIND_UNION_ID = "union_id"
        const val BIND_NICK_NAME = "nickname"
        const val BIND_TYPE = "bind_type"

        /* 个人中心 - 编辑Online */
        const val ACCOUNT_ID = "account_id"

        const val MAJOR_ID = "major_id"

        const val MAJOR_NAME = "major_name"

        const val SCHOOL_ID = "school_id"
        const val SCHOOL_LIST = "school_list"
        const val REDIRECT_ACTION = "redirect_action"

        /* 新手引导 */
        const val SHOW_GUIDE = "show_guide"

        /* 课程日历 */
        const val COURSE_DATE = "course_date"

        const val CALENDAR_DATE = "calendar_date"

        const val ADAPTER_POSITION = "adapter_position"

        /* 题库历史保存 */
        // 专业 code 比如: 0201
        const val MAJOR_CODE = "major_code"

        const val SUBJECT_ID = "subject_id"

        const val SUBJECT_NAME = "subject_name"

        // 父级组卷
        const val SUBJECT_PARENT_ID = "subject_parent_id"

        // 刷分神器
        const val EXERCISES_ID = "exercises_id"
        const val EXERCISES_NAME = "exercises_name"
        const val EXERCISES_IS_NEW = "exercises_is_new"

        /* 预约信息 */
        const val COURSE_CLASSES_ID = "course_classes_id"
        /**
         * Its value ends in _old although the name ends in _PRE; senders and receivers must both
         * use the constant, not a hand-typed string.
         */
        const val COURSE_CLASSES_ID_PRE = "course_classes_id_old"
        const val COURSE_CLASSES_NAME = "course_classes_name"

        const val SCHEDULE_ID_PRE = "schedule_id_pre"
        const val SCHEDULE_ID = "schedule_id"

        const val COURSE_LOCATION = "course_location"
        const val COURSE_TIME = "course_time"
        const val COURSE_TITLE = "course_title"
        const val COURSE_TEACHER = "course_teacher"

        /* 院校 */
        const val SCHOOL_DETAIL = "school_detail"

        /* 资讯 */
        const val NEWS_CATEGORY_ID = "category_id"
        /**
         * News keys mix prefixed values such as news_title with unprefixed ones such as
         * category_id, search_key and comment_total, so a key's value cannot be guessed from its
         * name.
         */
        const val NEWS_TITLE = "news_title"
        const val NEWS_COMMENT = "news_comment"

        // 搜索关键字
        const val NEWS_SEARCH_KEY = "search_key"

        const val NEWS_COMMENT_TOTAL = "comment_total"

        /* 题库 */
        const val QUESTION_ID = "question_id"
        const val QUESTION_POSITION = "question_position"
        const val QUESTION_NOTE = "question_note"
        const val QUESTION_TYPE_ID = "question_type_id"
        const val PRACTICE_TYPE = "practice_type"
        /**
         * type_id is distinct from question_type_id above, so a screen reading one key does not
         * see a value stored under the other.
         */
        const val TYPE_ID = "type_id"

        /* 网课 */
        const val COURSE_EVALUATION = "course_evaluation"
        const val COURSE_SCHOOL_NAME = "course_school_name"
        const val COURSE_COMPENSATE = "course_compensate"

    }

}
