/*
 * Keeps the signed-in user's profile, location, study goals, playback and download switches,
 * search history and small per-item flags in the private "user_info" SharedPreferences file,
 * reached through one shared UserSPF instance. init must run once with a Context before any getter
 * or setter, because every method reads mSPF or writes through mEditor. Many keys end in the
 * current getUserId() value, so those entries are kept per user and follow whichever id was stored
 * last. Setters commit synchronously and return the instance so calls can be chained.
 */
package com.cyrevo.kaoyan.spf;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.cyrevo.kaoyan.push.PushHelper;
import com.cyrevo.network_mvp.childmvp.model.ContinuePlay;

import java.util.Arrays;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class UserSPF {
    /**
     * Lazily created single instance; every setter returns it so calls like
     * setUserId(...).setLogin(true) can be chained.
     */
    private static UserSPF mUserSPF;
    //使用SharedPreferences来保存用户数据
    private SharedPreferences mSPF;
    /**
     * One editor created in init and reused by every setter; each commit writes whatever edits are
     * pending on it at that moment.
     */
    private SharedPreferences.Editor mEditor;

    /**
     * Double-checked creation: the outer null test skips locking once the instance exists, and the
     * inner test stops two threads that both passed the outer test from each building an object.
     * The instance is returned without init having been called.
     */
    public static UserSPF getInstance() {
        if (mUserSPF == null) {
            synchronized (UserSPF.class) {
                if (mUserSPF == null) {
                    mUserSPF = new UserSPF();
                }
            }
        }
        return mUserSPF;
    }

    /**
     * 仅WiFi下下载
     */
    public UserSPF setWifiDownloadOnly(boolean b) {
        // The key carries the current user id, so user 3 writes "wifi_download_only3" and a later
        // switch of user id reads a different entry.
        mEditor.putBoolean("wifi_download_only" + UserSPF.getInstance().getUserId(), b)
                .commit();
        return mUserSPF;
    }

    public boolean isWifiDownloadOnly() {
        // With nothing stored for this user, WiFi-only downloading counts as switched on.
        return mSPF.getBoolean("wifi_download_only" + UserSPF.getInstance().getUserId(), true);
    }

    public void init(Context context) {
        // MODE_PRIVATE keeps the file readable only by this app; calling init again replaces both
        // the preferences handle and the editor.
        mSPF = context.getSharedPreferences("user_info", Context.MODE_PRIVATE);
        mEditor = mSPF.edit();
    }

    /**
     * 设置用户ID
     *
     * @param user_id
     * @return
     */
    public UserSPF setUserId(int user_id) {
        // The id is written to the separate "account" store as well as to user_info, so readers of
        // either store see the same value.
        SPStaticUtils.put("user_id", user_id, SPUtils.getInstance("account"));
        mEditor.putInt("user_id", user_id).commit();
        return mUserSPF;
    }

    public int getUserId() {
        // When no id has been stored this returns 1, so every user-scoped key before the first
        // setUserId is built with the suffix "1".
        return mSPF.getInt("user_id", 1);
    }

    /**
     * 存储用户当前的省编码
     *
     */
    public UserSPF setCurrentProvinceCode(String cityId) {
        // Province and city codes and names below are all scoped by the current user id, and all
        // read back as null when unset.
        mEditor.putString("current_province_id" + getUserId(), cityId).commit();
        return mUserSPF;
    }

    public String getCurrentProvinceCode() {
        return mSPF.getString("current_province_id" + getUserId(), null);
    }

    /**
     * 存储用户当前的省名称
     *
     */
    public UserSPF setCurrentProvinceName(String cur_city) {
        mEditor.putString("current_province" + getUserId(), cur_city).commit();
        return mUserSPF;
    }

    public String getCurrentProvinceName() {
        return mSPF.getString("current_province" + getUserId(), null);
    }

    /**
     * 存储用户当前的城市编码
     *
     */
    public UserSPF setCurrentCityCode(String cityId) {
        mEditor.putString("current_city_id" + getUserId(), cityId).commit();
        return mUserSPF;
    }

    public String getCurrentCityCode() {
        return mSPF.getString("current_city_id" + getUserId(), null);
    }

    /**
     * 存储用户当前的城市名称
     *
     */
    public UserSPF setCurrentCityName(String cur_city) {
        mEditor.putString("current_city" + getUserId(), cur_city).commit();
        return mUserSPF;
    }

    public String getCurrentCityName() {
        return mSPF.getString("current_city" + getUserId(), null);
    }

    /**
     * 设置用户登录
     *
     */
    public UserSPF setLogin(boolean b) {
        // The push alias is the current user id as text, so setUserId must run before
        // setLogin(true), and setLogin(false) must run before the id is changed, or the wrong
        // alias is set or removed.
        if (b){
            PushHelper.setAlias(Utils.getApp(), String.valueOf(getUserId()), new Function1<Boolean, Unit>() {
                @Override
                public Unit invoke(Boolean aBoolean) {
                    // The callback only logs whether the alias call succeeded; the login flag
                    // below is stored whatever the result.
                    LogUtils.e("setAlias : " + aBoolean);
                    return null;
                }
            });
        }else {
            PushHelper.deleteAlias(Utils.getApp(), String.valueOf(UserSPF.getInstance().getUserId()), new Function1<Boolean, Unit>() {
                @Override
                public Unit invoke(Boolean aBoolean) {
                    LogUtils.e("deleteAlias : " + aBoolean);
                    return null;
                }
            });
        }
        // The flag is committed right after the alias call is started, without waiting for that
        // callback.
        mEditor.putBoolean("is_login", b).commit();
        return mUserSPF;
    }

    public boolean isLogin() {
        return mSPF.getBoolean("is_login", false);
    }

    /*
     * user_login_time	varchar(13)	用户登录时间戳
     */
    public UserSPF setUserLoginTime(String b) {
        // This pair uses the key "LOGIN_TIME", while setLoginTime and getloginTime at the end use
        // "USER_Time", so a value written through one pair is not seen by the other.
        mEditor.putString("LOGIN_TIME", b).commit();
        return mUserSPF;
    }

    public String getLoginTime() {
        return mSPF.getString("LOGIN_TIME", null);
    }

    /**
     * 设置昵称
     *
     * @param user_name
     * @return
     */
    public UserSPF setUserName(String user_name) {
        mEditor.putString("user_name", user_name).commit();
        return mUserSPF;
    }

    public String getUserName() {
        // Unlike most string getters here, an unset name comes back as an empty string rather than
        // null.
        return mSPF.getString("user_name", "");
    }

    /**
     * 设置唯一token
     *
     * @param access_token
     * @return
     */
    public UserSPF setAccessToken(String access_token) {
        // The token is also stored as "user_token" in the "account" store, while this file keeps
        // it as "access_token".
        SPStaticUtils.put("user_token", access_token, SPUtils.getInstance("account"));
        mEditor.putString("access_token", access_token).commit();
        return mUserSPF;
    }

    public String getAccessToken() {
        return mSPF.getString("access_token", null);
    }

    /**
     * 设置播放器参数
     *
     * @return
     */
    public UserSPF setPlayerParams(String key, String params) {
        // The caller supplies the key directly, so it shares one namespace with every other entry
        // in user_info and is not scoped by user id.
        mEditor.putString(key, params).commit();
        return mUserSPF;
    }

    public String getPlayerParams(String params) {
        return mSPF.getString(params, null);
    }


    public UserSPF setCurrentUrl(String currentUrl) {
        mEditor.putString("CURRENT_URL", currentUrl).commit();
        return mUserSPF;
    }

    public String getCurrentUrl() {
        return mSPF.getString("CURRENT_URL", null);
    }

    /**
     * 设置用户账号
     *
     * @param account
     * @return
     */
    public UserSPF setUserAccount(String account) {
        mEditor.putString("user_account", account).commit();
        return mUserSPF;
    }

    public String getUserAccount() {
        return mSPF.getString("user_account", null);
    }

    /**
     * 设置用户注册方式
     */
    public UserSPF setUserLoginType(int loginType) {
        mEditor.putInt("userlogin_type", loginType).commit();
        return mUserSPF;
    }

    public int getUserLoginType() {
        return mSPF.getInt("userlogin_type", 0);
    }


    /**
     * 登录后不在本机保存用户密码，只清除以前存下的明文密码
     *
     * @param password
     * @return
     */
    public UserSPF setUserPwd(String password) {
        // Only the "password" key is removed; nothing is written in its place.
        mEditor.remove("password").commit();
        return mUserSPF;
    }

    /**
     * Nothing in this class writes "password", so after setUserPwd has run this returns null.
     */
    public String getUserPwd() {
        return mSPF.getString("password", null);
    }

    /**
     * 设置用户头像URL
     *
     * @param avatar_url
     * @return
     */
    public UserSPF setAvatarUrl(String avatar_url) {
        mEditor.putString("avatar_url", avatar_url).commit();
        return mUserSPF;
    }

    public String getAvatarUrl() {
        return mSPF.getString("avatar_url", null);
    }

    /**
     * 设置用户个人信息（JSON字符串）
     */
    public UserSPF setStudentInfo(String studentinfo) {
        mEditor.putString("student_info", studentinfo).commit();
        return mUserSPF;
    }

    public String getStudentInfo() {
        return mSPF.getString("student_info", null);
    }

    /**
     * 学号 studentNO
     */
    public UserSPF setStudentNo(String studentNo) {
        mEditor.putString("STUDENT_NO", studentNo).commit();
        return mUserSPF;
    }

    public String getStudentNo() {
        return mSPF.getString("STUDENT_NO", null);
    }

    /**
     * 是否为收费用户
     *
     * @param payment 是否为付费用户
     * @return
     */
    public UserSPF setPaymentUser(boolean payment) {
        mEditor.putBoolean("student_payment", payment).commit();
        return mUserSPF;
    }

    /**
     * Returns a boxed Boolean, though the stored value always yields true or false, never null.
     */
    public Boolean isPaymentUser() {
        return mSPF.getBoolean("student_payment", false);
    }


    /**
     * 设置用户性别
     *
     * @param sex 性别
     * @return
     */
    public UserSPF setUserSex(int sex) {
        mEditor.putInt("sex", sex).commit();
        return mUserSPF;
    }

    public String getUserSex() {
        // Stored 0 and the unset default both map to "男", 1 maps to "女", and any other number
        // gives "".
        int sex = mSPF.getInt("sex", 0);
        if (sex == 0) {
            return "男";
        } else if (sex == 1) {
            return "女";
        }
        return "";
    }

    /**
     * 设置用户状态
     *
     * @param status 状态
     * @return
     */
    public UserSPF setUserStatus(int status) {
        mEditor.putInt("status", status).commit();
        return mUserSPF;
    }

    public String getUserStatus() {
        // Unset or 0 gives "", as does any value other than 1, 2 or 3.
        int status = mSPF.getInt("status", 0);
        if (status == 1) {
            return "在学";
        } else if (status == 2) {
            return "在职";
        } else if (status == 3) {
            return "脱产";
        }
        return "";
    }

    /**
     * 设置用户年级
     *
     * @param grade 年级
     * @return
     */
    public UserSPF setUserGrade(int grade) {
        mEditor.putInt("grade", grade).commit();
        return mUserSPF;
    }

    public String getUserGrade() {
        // Only grades 1 to 4 have labels; 0, the unset default, and anything else return "".
        int grade = mSPF.getInt("grade", 0);
        if (grade == 1) {
            return "大一";
        } else if (grade == 2) {
            return "大二";
        } else if (grade == 3) {
            return "大三";
        } else if (grade == 4) {
            return "大四";
        }
        return "";
    }

    /**
     * 是否第一次启动
     *
     * @param b
     * @return
     */
    public UserSPF setIsFirstLauncher(boolean b) {
        mEditor.putBoolean("is_launcher", b).commit();
        return mUserSPF;
    }

    public boolean isFirstLauncher() {
        // Unset means this is the first launch, so the default is true until
        // setIsFirstLauncher(false) is stored.
        return mSPF.getBoolean("is_launcher", true);
    }

    /**
     * 仅WiFi下播放
     *
     * @param b
     * @return
     */
    public UserSPF setIsOnlyWiFiPlay(boolean b) {
        mEditor.putBoolean("is_only_wifi_play", b).commit();
        return mUserSPF;
    }

    public boolean isOnlyWiFiPlay() {
        return mSPF.getBoolean("is_only_wifi_play", true);
    }


    /**
     * 源字符串
     */
    public String getSearchHistory() {
        // Raw history string for the current user, for example "b#a#c#"; null if never written or
        // cleared.
        return mSPF.getString("searchHistory" + UserSPF.getInstance().getUserId(), null);
    }

    public List<String> getSearchHistoryList() {
        String source = getSearchHistory();
        // Both null and "" give null rather than an empty list, so callers must check for null.
        if (TextUtils.isEmpty(source)) {
            return null;
        }
        // String.split drops trailing empty pieces, so "b#a#c#" becomes [b, a, c]; Arrays.asList
        // gives a fixed-size view of that array.
        return Arrays.asList(source.split("#"));
    }

    /**
     * 使用#分隔历史搜索记录
     *
     * @param str
     */
    public void putSearchHistory(String str) {
        // Moves str to the front of the per-user history, keeps each other entry once, and keeps
        // at most five, joined by "#".
        String source = getSearchHistory();
        //是否已经含有该记录
        boolean isExist = false;
        StringBuilder stringBuilder = new StringBuilder();

        // The new term always goes first, so the most recent search leads the list.
        stringBuilder.append(str + "#");

        if (null == source) {
            source = "";
        }
        // contains checks for a substring in the whole stored string, not for an exact entry, so
        // "ab" counts as present when "abc" is stored.
        if (source.contains(str)) {
            isExist = true;
        }
        //若没有存在过，则说明是新的搜索记录，则最先
        if (!isExist) {
            // For a new term the old string is appended unchanged: str "d" with "a#b#" gives
            // "d#a#b#".
            stringBuilder.append(source);
        } else {
            //把原有的值取出来然后放在首位
            List<String> list = getSearchHistoryList();
            // Items equal to str are skipped because str is already first: str "b" with "a#b#c#"
            // gives "b#a#c#".
            for (String item : list) {
                if (!TextUtils.equals(str, item)) {
                    stringBuilder.append(item + "#");
                }
            }
        }
        //只有5条数据
        String[] dataArray = stringBuilder.toString().split("#");
        if (dataArray.length > 5) {
            stringBuilder = new StringBuilder();
            // With six entries "f#e#d#c#b#a#", only "f#e#d#c#b#" is kept, so the oldest entry
            // falls off.
            for (int i = 0; i < 5; i++) {
                stringBuilder.append(dataArray[i] + "#");
            }
            mEditor.putString("searchHistory" + UserSPF.getInstance().getUserId(),
                    stringBuilder.toString()).commit();
        } else {
            mEditor.putString("searchHistory" + UserSPF.getInstance().getUserId(),
                    stringBuilder.toString()).commit();
        }
    }

    /***
     * 清空历史记录
     */
    public void clearSearchHistory() {
        // Under SharedPreferences, putting a null string removes the key, so getSearchHistory then
        // returns null.
        mEditor.putString("searchHistory" + UserSPF.getInstance().getUserId(), null).commit();
    }

    /**
     * 设置用户手机号
     *
     * @param mobile
     * @return
     */
    public UserSPF setUserMobile(String mobile) {
        mEditor.putString("mobile", mobile).commit();
        return mUserSPF;
    }

    public String getUserMobile() {
        return mSPF.getString("mobile", null);
    }

    /**
     * 设置用户考试时间
     *
     * @param examTime
     * @return
     */
    public UserSPF setUserExamTime(String examTime) {
        mEditor.putString("examtime" + UserSPF.getInstance().getUserId(), examTime).commit();
        return mUserSPF;
    }

    public String getUserExamTime() {
        return mSPF.getString("examtime" + UserSPF.getInstance().getUserId(), null);
    }

    /**
     * 设置用户意向学校
     *
     * @param aimSchool
     * @return
     */
    public UserSPF setUserAimSchool(String aimSchool) {
        mEditor.putString("aim_school" + UserSPF.getInstance().getUserId(), aimSchool).commit();
        return mUserSPF;
    }

    public String getUserAimSchool() {
        return mSPF.getString("aim_school" + UserSPF.getInstance().getUserId(), null);
    }

    /**
     * 设置用户意向学校ID
     *
     * @param aimSchoolID
     * @return
     */
    public UserSPF setUserAimSchoolID(String aimSchoolID) {
        mEditor.putString("aim_school_id" + UserSPF.getInstance().getUserId(), aimSchoolID).commit();
        return mUserSPF;
    }

    public String getUserAimSchoolID() {
        return mSPF.getString("aim_school_id" + UserSPF.getInstance().getUserId(), null);
    }

    /**
     * 设置用户意向学校专业ID
     *
     * @param aimSchoolID
     * @return
     */
    public UserSPF setUserAimSchoolMajorID(String aimSchoolID) {
        mEditor.putString("aim_school_major_id" + UserSPF.getInstance().getUserId(), aimSchoolID).commit();
        return mUserSPF;
    }

    public String getUserAimSchoolMajorID() {
        return mSPF.getString("aim_school_major_id" + UserSPF.getInstance().getUserId(), null);
    }

    /***
     * 设置用户意向意向专业
     *
     * @param profession
     * @return
     */
    public UserSPF setUserAimProfession(String profession) {
        mEditor.putString("aim_profession" + UserSPF.getInstance().getUserId(), profession).commit();
        return mUserSPF;
    }

    public String getUserAimProfession() {
        // Returns "" when unset, unlike the profession ID getter below, which returns null.
        return mSPF.getString("aim_profession" + UserSPF.getInstance().getUserId(), "");
    }

    /**
     * 设置用户意向意向专业ID
     *
     * @param professionID
     * @return
     */
    public UserSPF setUserAimProfessionID(String professionID) {
        mEditor.putString("aim_profession_id" + UserSPF.getInstance().getUserId(), professionID).commit();
        return mUserSPF;
    }

    public String getUserAimProfessionID() {
        return mSPF.getString("aim_profession_id" + UserSPF.getInstance().getUserId(), null);
    }

    /**
     * 设置本科学校
     *
     * @param aimSchool
     * @return
     */
    public UserSPF setUserUndergraduateSchool(String aimSchool) {
        mEditor.putString("undergraduate_school" + UserSPF.getInstance().getUserId(), aimSchool).commit();
        return mUserSPF;
    }

    public String getUserUndergraduateSchool() {
        return mSPF.getString("undergraduate_school" + UserSPF.getInstance().getUserId(), null);
    }

    /**
     * 设置本科学校ID
     *
     * @param aimSchoolID
     * @return
     */
    public UserSPF setUserUndergraduateSchoolID(String aimSchoolID) {
        mEditor.putString("undergraduate_school_id" + UserSPF.getInstance().getUserId(), aimSchoolID).commit();
        return mUserSPF;
    }

    public String getUserUndergraduateSchoolID() {
        return mSPF.getString("undergraduate_school_id" + UserSPF.getInstance().getUserId(), null);
    }

    /***
     * 设置本科学校专业
     *
     * @param profession
     * @return
     */
    public UserSPF setUserUndergraduateProfession(String profession) {
        mEditor.putString("undergraduate_profession" + UserSPF.getInstance().getUserId(), profession).commit();
        return mUserSPF;
    }

    public String getUserUndergraduateProfession() {
        return mSPF.getString("undergraduate_profession" + UserSPF.getInstance().getUserId(), "");
    }

    /**
     * 设置本科学校专业ID
     *
     * @param professionID
     * @return
     */
    public UserSPF setUserUndergraduateProfessionID(String professionID) {
        mEditor.putString("undergraduate_profession_id" + UserSPF.getInstance()
                .getUserId(), professionID).commit();
        return mUserSPF;
    }

    public String getUserUndergraduateProfessionID() {
        return mSPF.getString("undergraduate_profession_id" + UserSPF.getInstance()
                .getUserId(), null);
    }

    /**************************
     * 浏览到哪一页
     *
     * @param bookID 书ID
     * @param page   页码
     **************************/

    public UserSPF setBrowsedPage(int bookID, int page) {
        // The key starts with int addition before the string is joined, so user 5 and book 10 give
        // the key "15".
        mEditor.putInt(UserSPF.getInstance().getUserId() + bookID + "", page).commit();
        mEditor.putInt(UserSPF.getInstance().getUserId() + bookID + "", page).commit();
        return mUserSPF;
    }

    public int getBrowsedPage(int bookID) {
        // Page 0 is returned for any key that has never been written.
        return mSPF.getInt(UserSPF.getInstance().getUserId() + bookID + "", 0);
    }

    /***
     * 允许234G网络下下载视频
     *
     * @param allowDownloadOn234G true 允许下载 false 不允许下载
     * @return
     */
    public UserSPF setAllowDownloadOn234G(boolean allowDownloadOn234G) {
        mEditor.putBoolean("allow_download_on234g", allowDownloadOn234G).commit();
        return mUserSPF;
    }

    public boolean isAllowDownloadOn234G() {
        return mSPF.getBoolean("allow_download_on234g", false);
    }

    /***
     * 点击最新课程tab
     *
     * @param clickLessonNew true 已经点击 false 没有点击
     * @return
     */
    public UserSPF setclickLessonNew(boolean clickLessonNew) {
        mEditor.putBoolean("click_lesson_new", clickLessonNew).commit();
        return mUserSPF;
    }

    public boolean getclickLessonNew() {
        return mSPF.getBoolean("click_lesson_new", false);
    }

    /***
     * 下载视频数量
     *
     * @return
     */

    public int getDownloadCount() {
        // Falls back to 3 until setDownloadCount stores a value; the count is not scoped by user.
        return mSPF.getInt("download_count", 3);
    }

    public UserSPF setDownloadCount(int download_count) {
        mEditor.putInt("download_count", download_count).commit();
        return mUserSPF;
    }

    /**
     * 继续播放视频
     *
     * @param object
     */
    public UserSPF setContinuePlayVideo(ContinuePlay object) {
        // The ContinuePlay object is turned into a string by the common library helper and stored
        // under a single key, so each call replaces the previous one.
        String str = com.cyrevo.commonlibrary.util.Utils.saveObject(object);
        mEditor.putString("continue_play", str).commit();
        return mUserSPF;
    }

    public ContinuePlay getContinuePlayVideo() {
        String temp = mSPF.getString("continue_play", null);
        // Both null and "" mean nothing has been saved, and return null before any read is tried.
        if (temp == null || temp.equals("")) {
            return null;
        }
        // The cast assumes the stored string came from setContinuePlayVideo and describes a
        // ContinuePlay.
        ContinuePlay video = (ContinuePlay) com.cyrevo.commonlibrary.util.Utils.readObject(temp);
        return video;
    }

    /**
     * 题库科目ID
     *
     * @param productId
     * @return
     */
    public UserSPF setTikuSubject(int productId) {
        mEditor.putInt("tiku_subject", productId).commit();
        return mUserSPF;
    }

    public int getTikuSubject() {
        return mSPF.getInt("tiku_subject", 0);
    }

    /**
     * 题库科目名称
     *
     * @param subjectName
     * @return
     */
    public UserSPF setTikuSubjectName(String subjectName) {
        mEditor.putString("tiku_subject_name", subjectName).commit();
        return mUserSPF;
    }

    public String getTikuSubjectName() {
        return mSPF.getString("tiku_subject_name", null);
    }


    /***
     * 允许234G网络下观看视频
     *
     * @param allowDownloadOn234G true 允许观看 false 不允许观看
     * @return
     */
    public UserSPF setAllowWatchVideoOn234G(boolean allowDownloadOn234G) {
        mEditor.putBoolean("allow_watch_video_on234g", allowDownloadOn234G).commit();
        return mUserSPF;
    }

    public boolean isAllowWatchVideoOn234G() {
        return mSPF.getBoolean("allow_watch_video_on234g", false);
    }

    /**
     * 设置或者获取笔记的存储内容
     *
     * @param packageId
     * @return
     */
    public UserSPF setNoteContent(String packageId, String noteCntent) {
        // Notes are keyed by package id alone, not by user; a null packageId is joined as the text
        // "null".
        mEditor.putString(packageId + "NOTE_CONTENT", noteCntent).commit();
        return mUserSPF;
    }

    public String getNoteContent(String packageId) {
        // An unset note reads as an empty string.
        return mSPF.getString(packageId + "NOTE_CONTENT", "");
    }


    /**
     * 分类一级id
     *
     * @param cat_id
     * @return
     */
    public UserSPF setCategoryIdParent(int cat_id) {
        // Parent category id and name are scoped per user; the id reads 0 when unset and the name
        // null.
        mEditor.putInt("category_parent_id" + UserSPF.getInstance().getUserId(), cat_id).commit();
        return mUserSPF;
    }

    public int getCategoryIdParent() {
        return mSPF.getInt("category_parent_id" + UserSPF.getInstance().getUserId(), 0);
    }

    /**
     * 分类一级cat_name
     *
     * @param cat_name
     * @return
     */
    public UserSPF setCategoryNameParent(String cat_name) {
        mEditor.putString("category_parent_name" + UserSPF.getInstance().getUserId(), cat_name).commit();
        return mUserSPF;
    }

    public String getCategoryNameParent() {
        return mSPF.getString("category_parent_name" + UserSPF.getInstance().getUserId(), null);
    }

    /**
     * 是否点赞过
     *
     * @param b
     * @return
     */
    public UserSPF setIsPraised(boolean b, String mId) {
        // The key joins the user id and mId as text, so user 7 and id "42" give "is_priased742";
        // unset reads as false.
        mEditor.putBoolean("is_priased" + UserSPF.getInstance().getUserId() + mId, b).commit();
        return mUserSPF;
    }

    public boolean isPraised(String mId) {
        return mSPF.getBoolean("is_priased" + UserSPF.getInstance().getUserId() + mId, false);
    }


    /*
     *个人信息协议
     */
    public Boolean getAgreementShow(){
        // Defaults to true, so the agreement counts as needing display until false is stored.
        return mSPF.getBoolean("AGREEMENT_SHOW",true);
    }

    public UserSPF setAgreementShow(boolean isshow){
        mEditor.putBoolean("AGREEMENT_SHOW", isshow).commit();
        return mUserSPF;
    }



    /**
     *登录时间
     */
    public String getloginTime(){
        // Returns "" when unset, whereas getLoginTime returns null for its own key.
        return mSPF.getString("USER_Time", "");
    }

    public UserSPF setLoginTime(String loginTime) {
        mEditor.putString("USER_Time", loginTime).commit();
        return mUserSPF;
    }
}
