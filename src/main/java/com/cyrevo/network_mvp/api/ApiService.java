/*
 * Declares a Retrofit service interface that maps each remote endpoint the app calls (sign-in and
 * account changes, college and major lookup, courses, lessons and live rooms, comments and
 * ratings, orders, notes and the question bank) to a method returning an RxJava Observable of
 * BaseModel. Each annotated method is paired with a string constant holding an absolute URL, so
 * Retrofit uses that address as written instead of resolving it against a base URL. Caller-built
 * data reaches the server in four ways: identity values through @Header parameters, JSON-style or
 * object bodies through @Body and the Retrofit converter, query values through @QueryMap, and form
 * or multipart fields through @FieldMap and @PartMap. The interface enforces no call order, so
 * multi-step flows such as sending an SMS code and then verifying it exist only as separate
 * methods the caller sequences. A few constants are bound to no annotation and are only values,
 * some ending in '?' so query pairs can be appended to them.
 */
package com.cyrevo.network_mvp.api;

import com.cyrevo.commonlibrary.model.PopEntity;
import com.cyrevo.module.commentnew.model.CommentDataMode;
import com.cyrevo.module.commentnew.model.CommentListData;
import com.cyrevo.module.commentnew.model.ReportTypeMode;
import com.cyrevo.module.course.model.LiveRoomBean;
import com.cyrevo.module.course.model.MyClassCatalogData;
import com.cyrevo.module.course.model.RoomBean;
import com.cyrevo.module.evaluate.model.PingjiaBean;
import com.cyrevo.module.evaluate.model.PingjiaReportMode;
import com.cyrevo.network_mvp.base.mvp.BaseModel;
import com.cyrevo.network_mvp.childmvp.model.ApprovalProgressListBean;
import com.cyrevo.network_mvp.childmvp.model.CatCourseData;
import com.cyrevo.network_mvp.childmvp.model.CollectionParam;
import com.cyrevo.network_mvp.childmvp.model.CompleteInfoEntity;
import com.cyrevo.network_mvp.childmvp.model.CourseDetailBean;
import com.cyrevo.network_mvp.childmvp.model.CourseMemoParam;
import com.cyrevo.network_mvp.childmvp.model.HotKeywordsEntity;
import com.cyrevo.network_mvp.childmvp.model.LessonBean;
import com.cyrevo.network_mvp.childmvp.model.MaterialsBean;
import com.cyrevo.network_mvp.childmvp.model.NotesEntity;
import com.cyrevo.network_mvp.childmvp.model.OrderResultBean;
import com.cyrevo.network_mvp.childmvp.model.RelearnDataBean;
import com.cyrevo.network_mvp.childmvp.model.TikuExamHistoryEntity;
import com.cyrevo.network_mvp.childmvp.model.TikuExamTypeEntiity;
import com.cyrevo.network_mvp.childmvp.model.UserInfoEntity;
import com.cyrevo.network_mvp.childmvp.model.UserProductsData;
import com.cyrevo.network_mvp.childmvp.model.VideoParamsEntity;
import com.cyrevo.network_mvp.childmvp.model.microcourse.CoureseNetSelectBean;
import com.cyrevo.network_mvp.childmvp.model.net.RegisterParam;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.QueryMap;

/**
 * 网络请求接口类
 */

public interface ApiService {
    /**
     * 登陆
     */
    String LOGIN = "https://passport.edu-app.example/api/UserApp/Logon";

    /**
     * 一键登陆
     * @param params
     * @return
     */
    @POST(ApiService.QuickLogon_XIAN)
    Observable<BaseModel> quickLoginLogic(@Header("Product") String product,@Body Map<String,Object> params);
    String QuickLogon_XIAN = "https://appxa.edu-app.example/api/app/user/quickLogin";

    /**
     * 三方登录
     * @param product
     * @param mobile
     *  "loginType": ""，
     *     "token": ""，
     *     "openId": ""，
     *     "appId": ""， //android渠道ID
     *     "operator": ""，
     *     "deviceType": "1",
     * @return
     */
    @POST(ApiService.Other_Logon_XiAn)
    Observable<BaseModel> othersLogin(@Header("Product")String product,@Body Map<String,Object> mobile);
    /**
     * Endpoint for othersLogin. Retrofit passes the body map through unchanged, so the keys listed
     * in the Javadoc reach the server exactly as the caller spelled them; nothing in this
     * interface checks for missing or misspelled keys.
     */
    String Other_Logon_XiAn = "https://appxa.edu-app.example/api/app/user/otherAccount/login";

    /**
     * 三方登录绑定手机号
     * @param product
     * @param map
     *          "mobile": "",
     *     "openId": "",
     *     "userName": "",
     *     "userPassword": "",
     *     "userId": ""
     * @return
     */
    @POST(ApiService.Other_BindPhone_Logon_XiAn)
    Observable<BaseModel> othersBindPhoneLogin(@Header("Product") String product,@Body Map<String,Object> map);
    /**
     * Endpoint for othersBindPhoneLogin. Only the Product header is sent here, so the user
     * identity has to travel inside the body map, as the Javadoc's userId key shows.
     */
    String Other_BindPhone_Logon_XiAn = "https://appxa.edu-app.example/api/app/user/otherAccount/bind";


    /**
     * 获取手机号是否锁定
     * @param params
     * @return
     */
    @POST(ApiService.Check_Phone_Lock)
    Observable<BaseModel> checkPhoneLock(@Header("Product")String product, @Body Map<String,Object> params);
    /**
     * Endpoint for checkPhoneLock. It is on a different host from the neighbouring login calls, so
     * a host move means editing each affected constant separately; none of them share a prefix
     * constant.
     */
    String   Check_Phone_Lock  = "https://i.edu-app.example/api/UserApp/CheckMoblieLock";

    /**
     * 修改密码
     * @param product
     * @param userid
     * @param accessToken
     * @param params
     *   "password": "",
     *     "newPassword": "",
     *     "userId": ""
     * @return
     */
    @POST(ApiService.USER_AlterPasswd)
    Observable<BaseModel> updatePwd(@Header("Product")String product,@Header("UserId") String userid, @Header("AccessToken") String accessToken,@Body Map<String ,Object> params);
    String USER_AlterPasswd="https://appxa.edu-app.example/api/app/user/alter/password";

    /**
     * 修改头像
     * @param product
     * @param userid
     * @param accessToken
     * @return
     */
    @Multipart
    @POST(ApiService.UploadAvatar)
    Observable<BaseModel> uploadAvatar(@Header("Product")String product, @Header("UserId")String userid, @Header("AccessToken")String accessToken, @Part MultipartBody.Part file, @PartMap Map<String,String> params);
    public static String UploadAvatar = "https://appxa.edu-app.example/api/app/user/update/avatar";


    /**
     * 获取用户信息
     * @param product
     * @param params
     * @return
     */
    @POST(ApiService.LOGIN_GET_USERINFO)
    Observable<BaseModel> getUserInfo(@Header("Product")String product,@Header("UserId") String userid,@Header("AccessToken") String accessToken,@Body Map<String,String> params);
    /**
     * Endpoint for getUserInfo on the passport host. The body is Map<String,String>, so every
     * value must already be a string; a numeric id such as 42 has to be put in as "42".
     */
    public static final String LOGIN_GET_USERINFO="https://passport.edu-app.example/api/UserApp/UserInfo";

    /**
     * getUserInfoNew has exactly the same headers and body as getUserInfo and differs only in the
     * URL, so callers choose between the two backends by choosing the method.
     */
    @POST(ApiService.LOGIN_GET_USERINFO_XIAN)
    Observable<BaseModel> getUserInfoNew(@Header("Product")String product,@Header("UserId") String userid,@Header("AccessToken") String accessToken,@Body Map<String,String> params);
    /**
     * Endpoint for getUserInfoNew. Because both user-info methods share one parameter list, a
     * change to the expected body for one backend does not show in the signature of either.
     */
    public static final String LOGIN_GET_USERINFO_XIAN="https://appxa.edu-app.example/api/app/user/info";

    /**
     * 修改用户信息
     * @param userid
     * @param params
     * @return
     */
    @POST("https://appxa.edu-app.example/api/app/user/update/info")
    Observable<BaseModel> userUpdateInfo(@Header("userid") String userid,@Body Map<String ,Object> params);
    String USER_UPTADE_INFO="https://appxa.edu-app.example/api/app/user/update/info";




    /**
     * 退出登录
     * @param product
     * @param params
     * @return
     */
    @POST(ApiService.LOGOUT)
    Observable<BaseModel> quitLogout(@Header("Product")String product,@Header("UserId") String userid,@Header("AccessToken") String accessToken,@Body Map<String,String> params);
    /**
     * Endpoint for quitLogout. The three identity headers go with a string-only body map, so any
     * flag values must be written as strings.
     */
    public static final String LOGOUT="https://appxa.edu-app.example/api/app/user/logout";

    /**
     * 注册
     * @param searchParam
     * @return
     */
    @POST(ApiService.Quick_Register)
    Observable<BaseModel> quickRegister(@Header("Product") String product,@Body Map<String, Object> searchParam);
    /**
     * Endpoint for quickRegister. The body is Map<String, Object>, so the converter serializes
     * each value according to its runtime type: an Integer is written as a number and a nested Map
     * as a nested object.
     */
    public static final String    Quick_Register="https://passport.edu-app.example/api/UserApp/OneClickLogin";

    /**
     * 验证码校验
     * @param search
     * @return
     */
    @POST(ApiService.CHECK_CODE)
    Observable<BaseModel> checkMobile(@Body RegisterParam search);
    /**
     * Endpoint for checkMobile, one of the few calls with a body but no headers at all. The whole
     * RegisterParam object is handed to the converter, so that class's fields decide the keys the
     * server receives.
     */
    public static final String    CHECK_CODE="https://api.edu-platform.example/User/Reg/InputBasicInfoNext";


    /**
     * 设置新密码
     */
    @POST(ApiService.INPUT_PASSWORD)
    Observable<BaseModel> inputPassword(@Header("Product") String product, @Header("UserId")String userid, @Header("AccessToken")String accessToken,@Body RegisterParam searchParam);
    /**
     * Endpoint for inputPassword. It reuses the RegisterParam body of checkMobile and
     * getRandomCode on the same host, but it also sends the three identity headers.
     */
    public static final String    INPUT_PASSWORD="https://api.edu-platform.example/User/Reg/InputPwdNext";


    /**
     * 新手机号校验是否可
     * @param product
     * @param search
     * @return
     */
    @POST(ApiService.RESET_PWD_CHECK_MOBILE)
    Observable<BaseModel> resetCheckMobile(@Header("Product") String product, @Body Map<String, Object> search);
    /**
     * Endpoint for resetCheckMobile. Together with RESET_PWD_GET_RANDOM_CODE,
     * RESET_PWD_GET_CHECK_PHONE and RESET_PWD_CONFIRM it forms the reset-password steps, which
     * callers must invoke in the order the server expects, because nothing here chains them.
     */
    String RESET_PWD_CHECK_MOBILE="https://passport.edu-app.example/api/UserApp/ResetPwd/InputBasicInfoNext";


    /*绑定新手机号前确认身份*/
    @POST(ApiService.BINDING_CHANGE_MOBILE_CONFIRM)
    Observable<BaseModel> bindingCheckPhoneCode(@Header("Product")String product,@Header("UserID")String userid,@Header("AccessToken")String accessToken, @Body Map<String, Object> search);
    /**
     * Endpoint for bindingCheckPhoneCode, which spells its header "UserID". Header names are
     * case-insensitive under HTTP, so this matches the "UserId" spelling used by most other calls.
     */
    String BINDING_CHANGE_MOBILE_CONFIRM="https://appxa.edu-app.example/api/app/user/account/bind";


    /**
     * 重置密码获取验证码
     * @param product
     * @param search
     * @return
     */
    @POST(ApiService.RESET_PWD_GET_RANDOM_CODE)
    Observable<BaseModel> resetPwdGetRandom(@Header("Product") String product, @Body Map<String, Object> search);
    /**
     * RESET_PWD_GET_RANDOM_CODE, BINDING_RANDOM_SENDVCODE and QuickLogon_SendVCode hold the same
     * URL. The three SMS-code calls differ only in the headers they send and in the body map the
     * caller builds.
     */
    String RESET_PWD_GET_RANDOM_CODE="https://passport.edu-app.example/api/UserApp/SendSMSCode";
    /*绑定新手机前获取随机验证码*/
    @POST(ApiService.BINDING_RANDOM_SENDVCODE)
    Observable<BaseModel> bindingPhoneGetRandom(@Header("Product")String product,@Header("UserID")String  userId,@Header("AccessToken") String accessToken,@Body Map<String,Object> search);
    /**
     * Same value as RESET_PWD_GET_RANDOM_CODE. bindingPhoneGetRandom reaches the same endpoint but
     * adds UserID and AccessToken headers, so the server can tell a signed-in binding request from
     * a password reset.
     */
    String BINDING_RANDOM_SENDVCODE="https://passport.edu-app.example/api/UserApp/SendSMSCode";

  /**
     * 重置密码
     * @param product
     * @param search
     * @return
     */
    @POST(ApiService.RESET_PWD_CONFIRM)
    Observable<BaseModel> resetPassword(@Header("Product") String product, @Body Map<String, Object> search);    String RESET_PWD_CONFIRM="https://passport.edu-app.example/api/UserApp/ResetPwd/InputPwdNext";


    /**
     * 添加手机号和密码
     * @return
     */
    @POST(ApiService.USER_AddMobilePasswd)
    Observable<BaseModel> addMobilePasswd(@Header("Product")String product, @Header("UserId") String userid, @Header("AccessToken") String accessToken, @Body Map<String ,Object> params);
    /**
     * Endpoint for addMobilePasswd, which sends the session's UserId and AccessToken headers
     * together with the new mobile and password fields in an Object-valued body map.
     */
    String USER_AddMobilePasswd="https://passport.edu-app.example/api/UserApp/AddMobilePasswd";

    /**
     * 忘记密码获取用户信息
     * @param product
     * @param search
     * @return
     */
    @POST(ApiService.RESET_PWD_GET_CHECK_PHONE)
    Observable<BaseModel> resetPwdCheckPhone(@Header("Product") String product, @Body Map<String, Object> search);
    /**
     * Endpoint for resetPwdCheckPhone. Like resetCheckMobile and resetPwdGetRandom, it carries
     * only the Product header, and the account to check is named inside the body map.
     */
    String RESET_PWD_GET_CHECK_PHONE="https://passport.edu-app.example/api/UserApp/CheckUserPassPortExist";

    /**
     * 检测单点登录
     */
    String CHECK_SINGLE_LOGIN="https://passport.edu-app.example/api/UserApp/CheckLoginSingleToken";


    /**
     * 快捷登录--获取验证码
     * @param product
     * @param search
     * @return
     */
    @POST(ApiService.QuickLogon_SendVCode)
    Observable<BaseModel> getCode(@Header("Product") String product, @Body Map<String, Object> search);
    /**
     * This is the third constant holding the SendSMSCode URL. getCode uses it with only the
     * Product header, the same as resetPwdGetRandom.
     */
    String QuickLogon_SendVCode="https://passport.edu-app.example/api/UserApp/SendSMSCode";


    /*注册获取验证码*/
    @POST(ApiService.RANDOM_CODE)
    Observable<BaseModel> getRandomCode(@Header("Product") String product, @Body RegisterParam search);
    /**
     * Endpoint for getRandomCode, which sends a whole RegisterParam object and the Product header.
     * This is the same body type that checkMobile posts afterwards to CHECK_CODE on this host.
     */
    public static final String    RANDOM_CODE="https://api.edu-platform.example/User/Reg/SendVCode";

    /*添加手机前获取用户信息*/
    @POST(ApiService.GET_USERINFO)
    Observable<BaseModel> getRegisterUserInfo(@Header("Product") String product,  @Body RegisterParam search);
    /**
     * Endpoint for getRegisterUserInfo, on the same host as RANDOM_CODE and CHECK_CODE and also
     * taking a RegisterParam body.
     */
    public static final String    GET_USERINFO="https://api.edu-platform.example/User/GetUserByPassportName";

    /*附近大学列表*/
    @GET(ApiService.GET_SCHOOLLIST)
    Observable<BaseModel> getSchoolList(@QueryMap Map<String, String> param);
    public static String GET_SCHOOLLIST="https://college.edu-app.example/index.php?m=minicollege&c=college&a=search";

    /*目标大学*/
    @GET(ApiService.TargetUniversity)
    Observable<BaseModel> getTargetUniversity(@QueryMap Map<String, String> search);
    /**
     * The operation is chosen by the fixed op parameter. getTargetUniversity's map entries are
     * appended after it, so a map key named op would add a second op parameter rather than
     * override this one.
     */
    public static final String    TargetUniversity="https://college.edu-app.example/api.php?op=getuniversity";

    /*目标子项*/
    @GET(ApiService.TargetCategory)
    Observable<BaseModel> getTargetCategory(@QueryMap Map<String, String> search);
    /**
     * Same script as TargetUniversity with a different op value. That one parameter is all that
     * separates getTargetCategory from getTargetUniversity.
     */
    public static final String    TargetCategory="https://college.edu-app.example/api.php?op=getacatgroy";

    /*目标专业*/
    @GET(ApiService.TargetProfession)
    Observable<BaseModel> getTargetProfession(@QueryMap Map<String, String> search);
    /**
     * This is the third op variant of the same script, used by getTargetProfession with the same
     * appending of query entries.
     */
    public static final String    TargetProfession="https://college.edu-app.example/api.php?op=getxueke";

    /**
     * This is the common prefix of the op-style URLs above, ending in '?', so appending
     * "op=getxueke" gives exactly the TargetProfession string.
     */
    public static final String PHP_PERFECTDATA_COMMON_FIELD = "https://college.edu-app.example/api.php?";

    /*大学类型*/
    @GET(ApiService.GET_SCHOOL_TYPE)
    Observable<BaseModel> getSchoolType(@QueryMap Map<String, String> param);
    /**
     * Endpoint for getSchoolType. Its map adds parameters after a=get_untype and does not replace
     * the fixed ones.
     */
    public static String GET_SCHOOL_TYPE="https://college.edu-app.example/index.php?m=minicollege&c=college&a=get_untype";

    /*专业列表*/
    @POST(ApiService.GET_SUBJECT)
    Observable<BaseModel> getSubject(@Body HashMap<String, String> param);
    /**
     * Endpoint for getSubject, a POST with a HashMap body. The query string in this URL is still
     * part of the request, so the server receives the m, c and a parameters in the URL and the
     * caller's fields in the body.
     */
    public static String GET_SUBJECT="https://college.edu-app.example/index.php?m=minicollege&c=major&a=getSubject";

    /*热门大学*/
    @GET(ApiService.GET_HOT_SCHOOLLIST)
    Observable<BaseModel> getHotSchoolList(@QueryMap Map<String, String> param);
    public static String GET_HOT_SCHOOLLIST="https://college.edu-app.example/index.php?m=minicollege&c=college&a=get_hot_university";

    /*专业分类列表*/
    @POST(ApiService.GET_CATEGORY)
    Observable<BaseModel> getCategory(@Body HashMap<String, String> search);
    /**
     * Endpoint for getCategory. The parameter is declared as HashMap rather than Map, so callers
     * must pass a HashMap instance; a TreeMap would not compile.
     */
    public static final String    GET_CATEGORY="https://college.edu-app.example/index.php?m=minicollege&c=major&a=getCategory";

    /*根据专业代码搜索专业列表*/
    @POST(ApiService.GET_MAJOR_LIST)
    Observable<BaseModel> getUniversityMajorList(@Body Map<String, String> param);
    /**
     * Endpoint for getUniversityMajorList, a POST whose string map is serialized as the body while
     * m, c and a stay in the URL.
     */
    public static String GET_MAJOR_LIST="https://college.edu-app.example/index.php?m=minicollege&c=major&a=getUniversityMajorList";

    /*根据专业代码搜索大学*/
    @POST(ApiService.GET_MAJOR_SCHOOLLIST)
    Observable<BaseModel> getMajorSchoolList(@Body Map<String, String> param);
    /**
     * Endpoint for getMajorSchoolList. It is the same major controller as GET_MAJOR_LIST and
     * differs only in the action parameter, getUniversity instead of getUniversityMajorList.
     */
    public static String GET_MAJOR_SCHOOLLIST="https://college.edu-app.example/index.php?m=minicollege&c=major&a=getUniversity";

    /*专业列表*/
    @POST(ApiService.GET_MAGOR_LIST)
    Observable<BaseModel> getMajorList(@Body HashMap<String, String> param);
    /**
     * Endpoint for getMajorList. It shares its Javadoc title with getSubject, and the two differ
     * only in the action parameter, getList versus getSubject.
     */
    public static String GET_MAGOR_LIST="https://college.edu-app.example/index.php?m=minicollege&c=major&a=getList";



    /*院校详情*/
    @GET(ApiService.GET_SCHOOL_DETAIL)
    Observable<BaseModel> getSchoolDetail(@QueryMap Map<String, String> param);
    /**
     * Endpoint for getSchoolDetail. The detail action is fixed in the URL, and the caller's map
     * only adds parameters after it.
     */
    public static String GET_SCHOOL_DETAIL="https://college.edu-app.example/index.php?m=minicollege&c=college&a=detail";

    /*学校(学院)分数线*/
    @GET(ApiService.GET_SCHOOL_LINE)
    Observable<BaseModel> getSchoolLine(@QueryMap Map<String, Object> param);
    /**
     * getSchoolLine takes Map<String, Object>. Retrofit turns each value into query text with its
     * string converter, which for ordinary objects calls toString(), so an Integer 5 is sent as
     * "5" and a value whose toString() is not meaningful reaches the server as whatever that
     * method returns.
     */
    public static String GET_SCHOOL_LINE="https://appxa.edu-app.example/api/app/college/mark";

    /*学校(学院)报录比*/
    @GET(ApiService.GET_SCHOOL_PROPORTION)
    Observable<BaseModel> getSchoolProportion(@QueryMap Map<String, Object> param);
    /**
     * Endpoint for getSchoolProportion, with the same Object-valued query handling as
     * GET_SCHOOL_LINE on the same host.
     */
    public static String GET_SCHOOL_PROPORTION="https://appxa.edu-app.example/api/app/college/admission";

    /*获取报考院校*/
    @GET(ApiService.GET_AIM_SCHOOL)
    Observable<BaseModel> getAimSchool(@Header("userId") String userId,@QueryMap Map<String, String> param);
    /**
     * Besides its path, this URL carries fixed m, c and a parameters. getAimSchool appends its map
     * after them and identifies the user only through the lowercase userId header.
     */
    public static String GET_AIM_SCHOOL="https://appxa.edu-app.example/api/app/user/college/aim/school?m=minicollege&c=college&a=detail";

    /*获取非目标院校报考专业*/
    @POST(ApiService.GET_NON_AIM_MAJOR)
    Observable<BaseModel> getNonAimMajor(@Body Map<String, Object> param);
    /**
     * Endpoint for getNonAimMajor. No user header is sent, unlike getAimMajor, so the request is
     * not tied to a user unless the body says so.
     */
    public static String GET_NON_AIM_MAJOR="https://appxa.edu-app.example/api/app/college/major/detail";

    /*获取目标院校报考专业*/
    @POST(ApiService.GET_AIM_MAJOR)
    Observable<BaseModel> getAimMajor(@Header("userId") String userId,@Body Map<String, String> param);
    /**
     * Endpoint for getAimMajor, which sends the userId header and a string-only body. Changing the
     * header name would break matching only if the server were case-sensitive, which HTTP header
     * names are not.
     */
    public static String GET_AIM_MAJOR="https://appxa.edu-app.example/api/app/user/college/aim/major";

    /*根据专业获取细分专业*/
    @GET(ApiService.GET_ACAD_LIST)
    Observable<BaseModel> getAcadList(@QueryMap Map<String, String> param);
    /**
     * Endpoint for getAcadList under the college_detail controller. Query entries follow the fixed
     * parameters, as with the other college-host GETs.
     */
    public static String GET_ACAD_LIST="https://college.edu-app.example/index.php?m=minicollege&c=college_detail&a=getAcadList";


    /*登陆接口 */
    @POST(ApiService.LOGIN_XIAN)
    Observable<BaseModel<UserInfoEntity>> getLoginRequset(@Header("Product")String product,@Body Map<String, Object> search);
    /**
     * Endpoint for getLoginRequset, one of the calls whose BaseModel has a type argument.
     * UserInfoEntity tells the converter which class to build for the payload, whereas a raw
     * BaseModel gives it no payload type to bind to.
     */
    public static final String    LOGIN_XIAN="https://appxa.edu-app.example/api/app/user/login";


    /*保存用户信息*/
    @POST(ApiService.SAVE_USERINFO)
    Observable<BaseModel>  saveUserInfo(@Header("Product") String product, @Header("UserId")String userid, @Header("AccessToken")String accessToken,@Body Map<String,Object> params);
    /**
     * SAVE_USERINFO and UpdateNick hold the same string, and saveUserInfo and updateUserInfo have
     * identical signatures, so the two methods send the same kind of request to the same endpoint.
     */
    public static final String SAVE_USERINFO="https://passport.edu-app.example/api/UserApp/SaveInfo";

    /*修改用户信息*/
    @POST(ApiService.UpdateNick)
    Observable<BaseModel> updateUserInfo(@Header("Product") String product, @Header("UserId")String userid, @Header("AccessToken")String accessToken,@Body Map<String,Object> params);
    /**
     * Same value as SAVE_USERINFO. Editing only one of the two constants would split saveUserInfo
     * and updateUserInfo onto different endpoints.
     */
    public static final String UpdateNick="https://passport.edu-app.example/api/UserApp/SaveInfo";

    /*上传图片*/
    @Multipart
    @POST(ApiService.UploadImg)
    Observable<BaseModel> uploadImg(@PartMap Map<String, String> params,@Part MultipartBody.Part file);
    public static final String    UploadImg="https://open.edu-app.example/feedback/api/web/index.php?r=upload/create";

    /*意见反馈*/
    @POST(ApiService.PostFeedback)
    Observable<BaseModel> postFeedback(@Body Map<String, Object> map);
    /**
     * Endpoint for postFeedback. The Map<String, Object> body lets list or numeric values be
     * serialized with their own types, unlike the string-only maps used by most other POSTs.
     */
    public static final String    PostFeedback="https://open.edu-app.example/feedback/api/web/index.php?r=feedback/newcreate";
    /**
     * 意见反馈分类
     */
    @GET(ApiService.FeedbackCategory)
    Observable<BaseModel> getFeedbackCategory();
    /**
     * getFeedbackCategory takes no parameters, so this URL is requested exactly as written,
     * including its r=feedback query.
     */
    public static final String    FeedbackCategory="https://open.edu-app.example/feedback/api/web/index.php?r=feedback";

    /*获取在线客服代码*/
    @GET(ApiService.TQ)
    Observable<BaseModel> getTQServic(@Header("Product") String product, @Header("UserId")String  userId,  @Header("AccessToken")String accessToken,@QueryMap HashMap<String, String> params);
    /**
     * getTQServic sends its HashMap as query parameters on a GET, while the identity values travel
     * in headers rather than in the URL.
     */
    public static final String    TQ="https://api.edu-platform.example/System/GetServiceOnlineCode";

    /*快捷登录*/
    public static final String    QuickLogon="https://passport.edu-app.example/api/UserApp/QuickLogon";

    /*检查版本*/
    @POST(ApiService.CHECK_VERSION)
    Observable<BaseModel> checkVersion(@Body Map<String, String> map);
    /**
     * checkVersion POSTs a string map to this URL. The trailing slash is part of the path Retrofit
     * requests, so removing it changes the target path.
     */
    public static final String    CHECK_VERSION="https://app.edu-app.example/api/Version/getInfo/";

    /*获取完善信息*/
    @GET(ApiService.COMPLETE_USERINFO)
    Observable<BaseModel<CompleteInfoEntity>> getCompleteInfo(@QueryMap Map<String, String> map);
    /**
     * getCompleteInfo is typed BaseModel<CompleteInfoEntity>, so the converter maps the payload
     * into that class; a mismatch between the server's fields and that class shows up as missing
     * or default values, not as a compile error.
     */
    public static final String    COMPLETE_USERINFO="https://open.edu-app.example/kaoyan/index.php?m=Api&c=User&a=getUser";

    /*提交信息*/
    @POST(ApiService.SubmitPerfectInfo)
    Observable<BaseModel> submitInfo(@Body Map<String, String> map);
    /**
     * submitInfo POSTs a string map to the updateUser action of the same User controller that
     * COMPLETE_USERINFO reads with getUser.
     */
    public static final String    SubmitPerfectInfo="https://open.edu-app.example/kaoyan/index.php?m=Api&c=User&a=updateUser";

    /*第三方登录*/
    public static final String    Other_Logon="https://i.edu-app.example/api/UserApp/OtherLogin";
    /*添加手机号*/
    public static final String    Other_BindPhone_Logon="https://i.edu-app.example/api/UserApp/OtherAccountBind";

    /*获取公告*/
    @POST(ApiService.GET_NEWS)
    Observable<BaseModel> getCourseNews(@Header("mobilesecret")String mobileSecret,@Header("Product")String product,  @Header("UserId")String  userId,  @Header("AccessToken")String  accessToken, @Body Map<String, String> params);
    public static final String    GET_NEWS="https://api.edu-platform.example/User/Messages";

    /*有新消息没*/
    @POST(ApiService.GET_NEW_MSG)
    Observable<BaseModel> getNewCourseNewsNumber(@Header("Product")String product,@Header("UserId")String userId,@Header("AccessToken") String accessToken,@Body Map<String, String> params);
    /**
     * Endpoint for getNewCourseNewsNumber. On the same host as GET_NEWS, it sends no mobilesecret
     * header.
     */
    public static final String GET_NEW_MSG="https://api.edu-platform.example/User/GetNewMsgCount";

    /*修改消息状态*/
    @POST(ApiService.UPDATE_NEWS)
    Observable<BaseModel> updateCourseNews(@Header("Product") String product, @Header("UserId") String  userId, @Header("AccessToken")String accessToken,@Body Map<String, String> params);
    /**
     * Endpoint for updateCourseNews. The body map takes strings only, so message ids and status
     * codes must be converted to text before the call.
     */
    public static final String    UPDATE_NEWS="https://api.edu-platform.example/User/UpdateMsgStatu";


    /*老师免费课程*/
    @GET(ApiService.COURSEFREE)
    Observable<BaseModel<List<CourseDetailBean>>> getFreeCourse(@QueryMap HashMap<String, String> param);
    /**
     * getFreeCourse declares its payload as List<CourseDetailBean>, so the server must return an
     * array of course objects for the converter to fill the list.
     */
    public static final String COURSEFREE="https://api.edu-platform.example/v2/Learning/BackEndCourses";

    /*老师课程搜索*/
    @POST(ApiService.COURSE_SELECT)
    Observable<BaseModel<CoureseNetSelectBean>> getCourseSelect(@Body  HashMap<String, String> param);
    /**
     * getCourseSelect binds its payload to CoureseNetSelectBean and sends a HashMap body. The
     * class name is used exactly as it is spelled.
     */
    public static final String   COURSE_SELECT="https://api.edu-platform.example/v2/Learning/GetTrySchoolPackageQueryCondition";

    /*课程搜索*/
    @POST(ApiService.COURSES_SEARCH)
    Observable<BaseModel> getCourseSearch(@Body  Map<String, String> param);
    /**
     * getCourseSearch returns a raw BaseModel, so the converter gets no payload type. Callers must
     * interpret the data themselves.
     */
    public static final String   COURSES_SEARCH="https://api.edu-platform.example/Search/Courses";

    /*老师课程详情*/
    @GET(ApiService.COURSES_DETAIL)
    Observable<BaseModel<CourseDetailBean>> getCourseDetailNoLogin(@QueryMap Map<String, String> params);
    /**
     * getCourseDetailNoLogin reads course detail without headers, and COURSES_DETAIL_PURCHASED is
     * the variant with headers. Both return BaseModel<CourseDetailBean>, so the same parsing code
     * can handle either response.
     */
    public static final String    COURSES_DETAIL="https://api.edu-platform.example/Learning/Course";
    /*用户已购课程详情*/
    @GET(ApiService.COURSES_DETAIL_PURCHASED)
    Observable<BaseModel<CourseDetailBean>> getCourseDetailYesLogin(@Header("Product")String product,@Header("UserId")String userId,@Header("AccessToken")String accessToken,@QueryMap Map<String, String> params);
    /**
     * getCourseDetailYesLogin sends the three identity headers with the same query map shape as
     * getCourseDetailNoLogin.
     */
    public static final String    COURSES_DETAIL_PURCHASED="https://api.edu-platform.example/Learning/PurchasedCourse";

    /*我的课程*/
    @GET(ApiService.MY_COURSE)
    Observable<BaseModel<List<CourseDetailBean>>> getMyCourse(@Header("Product")String product, @Header("UserId") String userId, @Header("AccessToken") String accessToken, @QueryMap Map<String, String> map);
    /**
     * getMyCourse returns List<CourseDetailBean>, the same element type as getFreeCourse, so both
     * lists can share one adapter.
     */
    public static final String MY_COURSE="https://api.edu-platform.example/Learning/UserCourses";

    /**
     * 试听课时
     */
    @GET(ApiService.GetTryLesson)
    Observable<BaseModel<LessonBean>> getTyrLesson(@QueryMap Map<String, String> param);
    /**
     * getTyrLesson returns a single LessonBean, while getLessonList on ModuleLessons returns a
     * list of the same type.
     */
    public static final String GetTryLesson = "https://api.edu-platform.example/Learning/TryLesson";

    /*课时列表*/
    @GET(ApiService.Lesson_LIST)
    Observable<BaseModel<List<LessonBean>>> getLessonList(@Header("Product")String product, @Header("UserId") String userId, @Header("AccessToken") String accessToken, @QueryMap Map<String, String> map);
    /**
     * getLessonList sends the identity headers with string query parameters, and each element of
     * the returned array becomes one LessonBean.
     */
    public static final String Lesson_LIST="https://api.edu-platform.example/Learning/ModuleLessons";

    /*点播课时播放室*/
    @POST(ApiService.GET_LESSON_LUBOROOM)
    Observable<BaseModel<RoomBean>> getDianBoLessonRoom(@Body  Map<String, Object> map);
    /**
     * getDianBoLessonRoom posts an Object-valued map to the vodroom path. Both room calls here
     * return BaseModel<RoomBean>, so they differ only in URL.
     */
    public static final String GET_LESSON_LUBOROOM="https://productapi.edu-app.example/lesson/vodroom";
    /*直播课时播放室*/
    @POST(ApiService.GET_LESSON_ZHIBOROOM)
    Observable<BaseModel<RoomBean>> getLessonZhiBoRoom(@Body  Map<String, Object> map);
    /**
     * This is the liveroom counterpart of GET_LESSON_LUBOROOM, used by getLessonZhiBoRoom with the
     * same body and payload types.
     */
    public static final String GET_LESSON_ZHIBOROOM="https://productapi.edu-app.example/lesson/liveroom";

    /*检测课时状态*/
    @GET(ApiService.Download_Check)
    Observable<BaseModel<LessonBean>> checkState(@Header("Product")String product, @Header("UserId") String userId, @Header("AccessToken") String accessToken, @QueryMap Map<String, String> map);
    /**
     * checkState sends identity headers and query parameters and parses a single LessonBean from
     * this Lesson endpoint.
     */
    public static final String Download_Check="https://api.edu-platform.example/Learning/Lesson";

    /*检测课时状态未登录*/
    @GET(ApiService.Download_Check_NoLogin)
    Observable<BaseModel<LessonBean>> checkStateNoLogin(@QueryMap Map<String, String> map);
    /**
     * checkStateNoLogin sends no headers and hits the v2 TryLesson path, while GetTryLesson uses
     * the non-v2 path of the same name.
     */
    public static final String Download_Check_NoLogin="https://api.edu-platform.example/v2/Learning/TryLesson";

    /*资料下载地址*/
    public static final String DOWNLOAD_FILE_ERR="https://liveapi.edu-app.example/CourseBook/Download?";
    /**
     * Like DOWNLOAD_FILE_ERR above, this ends with '?', so appending "key=value" pairs joined by
     * '&' forms the query. The two constants are on different hosts.
     */
    public static final String DOWNLOAD_FILE_NET="https://api.edu-platform.example/v2/CourseBook/Down?";

    /*课程详情目录*/
    @POST(ApiService.GET_COURSEDETAIL_CATALOG_TREE)
    Observable<BaseModel> getCourseCatalog(@Body Map<String, String> params);
    /**
     * getCourseCatalog posts a string map to the live API host without identity headers.
     */
    public static final String    GET_COURSEDETAIL_CATALOG_TREE="https://liveapi.edu-app.example/Course/NodeTree";
    /*课程详情资料包*/
    @POST(ApiService.GET_COURSEBOOK_LIST)
    Observable<BaseModel> getCourseBookList(@Body Map<String, String> params);
    /**
     * getCourseBookList posts to the CourseBook controller. It returns a raw BaseModel, so the
     * list shape is not declared here.
     */
    public static final String    GET_COURSEBOOK_LIST="https://liveapi.edu-app.example/CourseBook/List";
    /*课程详情备注*/
    @POST(ApiService.GET_COURSEDETAIL_MEMO)
    Observable<BaseModel> getCourseMemo(@Body Map<String, String> params);
    /**
     * getCourseMemo posts a string map to the Memo action of the Course controller.
     */
    public static final String    GET_COURSEDETAIL_MEMO="https://liveapi.edu-app.example/Course/Memo";
    /*课程详情评论*/
    @POST(ApiService.GET_COURSEDETAIL_COMMENT)
    Observable<BaseModel> getCommentData(@Body Map<String, String> params);
    /**
     * getCommentData reads pages of course comments. Any paging values go into the string body map
     * as text.
     */
    public static final String    GET_COURSEDETAIL_COMMENT="https://liveapi.edu-app.example/UserComment/PageForCourse";

    /*我的直播课程*/
    @POST(ApiService.DATA_Page)
    Observable<BaseModel> getLiveMaterialData(@Header("Product")String product,@Header("UserId")String userId,@Header("AccessToken")String accessToken, @Body Map<String, String> params);
    /**
     * getLiveMaterialData sends the identity headers with a string body to the UserCourse
     * controller.
     */
    public static final String DATA_Page="https://liveapi.edu-app.example/UserCourse/Page";


    /*直播详情*/
    @POST(ApiService.GET_COURSEDETAIL)
    Observable<BaseModel> getDeatilInfo(@Body Map<String, String> params);
    /**
     * getDeatilInfo reads live-course detail without headers. GET_COURSEDETAIL_LOGIN is the
     * variant that adds them.
     */
    public static final String    GET_COURSEDETAIL="https://liveapi.edu-app.example/Course/Detail";
    /*看直播详情*/
    @POST(ApiService.GET_COURSEDETAIL_LOGIN)
    Observable<BaseModel> getDeatilInfo_Login(@Header("Product")String product,@Header("UserId")String userId,@Header("AccessToken")String accessToken, @Body Map<String, String> params);
    /**
     * getDeatilInfo_Login sends the same body as getDeatilInfo plus the three identity headers.
     */
    public static final String    GET_COURSEDETAIL_LOGIN="https://liveapi.edu-app.example/Course/DetailLogin";
    /*接收课程*/
    @POST(ApiService.GET_COURSEDETAIL_RECEIVE)
    Observable<BaseModel> requestGetLesson(@Header("Product")String product,@Header("UserId")String userId,@Header("AccessToken")String accessToken,@Body Map<String, String> params);
    /**
     * requestGetLesson posts with identity headers to the Receive action. Its raw BaseModel leaves
     * the result shape undeclared.
     */
    public static final String    GET_COURSEDETAIL_RECEIVE="https://liveapi.edu-app.example/Course/Receive";
    /*检测零元是否有效*/
    @POST(ApiService.GET_COURSEDETAIL_ZERO_COURSE)
    Observable<BaseModel> requestZeroLesson(@Header("Product")String product,@Header("UserId")String userId,@Header("AccessToken")String accessToken, @Body Map<String, Object> search );
    /**
     * requestZeroLesson is listed among the course-detail calls, but this URL is on the order host
     * and its body is Map<String, Object>, so typed values such as numeric prices keep their
     * types.
     */
    public static final String    GET_COURSEDETAIL_ZERO_COURSE="https://order.edu-app.example/Orderapi/createorder";

    /*注销账号提交原因*/
    @POST(ApiService.REQUEST_SUBMIT_RESAON)
    Observable<BaseModel> requestSubmitResaon(@Body Map<String,Object> params);
    /**
     * requestSubmitResaon sends no headers, so the user being cancelled must be named inside the
     * body map.
     */
    public static final String    REQUEST_SUBMIT_RESAON="https://appxa.edu-app.example/api/app/user/cancel";
    /*用户收藏课程*/
    @POST(ApiService.COURSE_GET_COLLECTION_LIVE)
    Observable<BaseModel> getCollectionPage(@Header("Product")String product,@Header("UserId") String  userId,@Header("AccessToken") String  accessToken,@Body CollectionParam search);
    /**
     * getCollectionPage serializes a whole CollectionParam object as its body, while the sibling
     * collection calls send string maps.
     */
    public static final String COURSE_GET_COLLECTION_LIVE = "https://liveapi.edu-app.example/UserCourseCollection/Page";

    /*收藏课程*/
    @POST(ApiService.COURSE_ADD_COLLECTION)
    Observable<BaseModel> requestAddCollection(@Header("Product")String product,@Header("UserId")String userId,@Header("AccessToken")String accessToken,@Body  Map<String, String> params);
    /**
     * requestAddCollection posts a string map with the identity headers to the Add action.
     */
    public static final String   COURSE_ADD_COLLECTION="https://liveapi.edu-app.example/UserCourseCollection/Add";
    /*取消收藏课程*/
    @POST(ApiService.COURSE_DELETE_COLLECTION)
    Observable<BaseModel> requestDelteCollection(@Header("Product")String product,@Header("UserId")String userId,@Header("AccessToken")String accessToken,@Body Map<String, String> params);
    /**
     * Same URL as COURSE_DELETE_COLLECTION_LIVE below. Both overloads of requestDelteCollection
     * reach this one endpoint.
     */
    public static final String    COURSE_DELETE_COLLECTION="https://liveapi.edu-app.example/UserCourseCollection/Delete";
    /**
     * This overload of requestDelteCollection is chosen by Java when the body argument's static
     * type is CourseMemoParam, and the other one when it is Map<String, String>. Retrofit builds
     * each overload separately from its own Method, so their annotations never mix.
     */
    @POST(ApiService.COURSE_DELETE_COLLECTION_LIVE)
    Observable<BaseModel> requestDelteCollection(@Header("Product")String product,@Header("UserId")String userId,@Header("AccessToken")String accessToken,@Body CourseMemoParam params);
    /**
     * Holds the same string as COURSE_DELETE_COLLECTION, so the two overloads stay on one URL only
     * while both constants are kept equal.
     */
    public static final String   COURSE_DELETE_COLLECTION_LIVE="https://liveapi.edu-app.example/UserCourseCollection/Delete";

    /*直播搜索*/
    @POST(ApiService.GET_LIVE_SEARCHPAGE)
    Observable<BaseModel> getLiveSearch(@Body HashMap<String, String> params);
    /**
     * getLiveSearch posts a HashMap body, so callers must pass a HashMap instance.
     */
    public static final String    GET_LIVE_SEARCHPAGE="https://liveapi.edu-app.example/Course/SearchPage";

    /*直播课程列表*/
    @GET(ApiService.LIVECOURSELIST)
    Observable<BaseModel> getLiveCourseNew(@QueryMap Map<String, String> params);
    /**
     * getLiveCourseNew appends its query map after the fixed m, c and a parameters.
     */
    public static final String LIVECOURSELIST = "https://open.edu-app.example/kaoyan/index.php?m=Api&c=Live&a=getLiveCourseList";

    /*直播banner数据*/
    @POST(ApiService.GET_DISCOVERPAGE)
    Observable<BaseModel> getLiveCourse(@Body Map<String, String> params);
    /**
     * getLiveCourse posts a string body to the live API host, whereas LIVECOURSELIST is a GET on a
     * different host.
     */
    public static final String    GET_DISCOVERPAGE="https://liveapi.edu-app.example/Course/DiscoverPage";

    /*获取免登登陆直播信息*/
    @GET(ApiService.GET_TICKET)
    Observable<BaseModel> getTicket(@Header("Product") String product, @Header("UserId")String userId, @Header("AccessToken")String accessToken,@QueryMap Map<String, String> params);
    /**
     * getTicket is a GET that carries the identity headers along with query parameters.
     */
    public static final String    GET_TICKET="https://liveapi.edu-app.example/Login/SilentTicket";

    /*全部课程*/
    @GET(ApiService.GET_SERVER_DATA)
    Observable<BaseModel> getServerData(@Header("Product")String product,@Header("UserId")String userId,@Header("AccessToken")String accessToken, @QueryMap Map<String, String> params);
    /**
     * getServerData reads the CourseBook CourseList action with identity headers and query
     * parameters.
     */
    public static final String    GET_SERVER_DATA="https://api.edu-platform.example/CourseBook/CourseList";

    /*资料下载链接*/
    @GET(ApiService.GET_MaterialUrl)
    Observable<BaseModel<MaterialsBean>> getMaterialUrl(@Header("Product")String product,@Header("UserId")String userId,@Header("AccessToken")String accessToken, @QueryMap Map<String, String> params);
    /**
     * getMaterialUrl binds its payload to MaterialsBean. The request needs the identity headers
     * plus query parameters naming the file.
     */
    public static final String    GET_MaterialUrl="https://liveapi.edu-app.example/CourseBook/FileDownload";

    /*已评价未评价接口*/
    @POST(ApiService.pingjia_List)
    Observable<BaseModel<PingjiaBean>> getPingJiaList(@Body  Map<String, Object> map);
    /**
     * getPingJiaList posts an Object-valued map and binds the payload to PingjiaBean.
     */
    public static final String pingjia_List = "https://study.edu-app.example/api/comment/getpagelist";

    /*评价*/
    @POST(ApiService.pingjia_ADD)
    Observable<BaseModel> addPingJia(@Body Map<String, Object> map);
    /**
     * addPingJia returns a raw BaseModel, so only the wrapper fields are described by type here.
     */
    public static final String pingjia_ADD = "https://study.edu-app.example/api/comment/addcomment";

    /*获取举报类型*/
    @POST(ApiService.pingjia_reportType)
    Observable<BaseModel<List<PingjiaReportMode>>> getPingjiaReportList(@Body Map<String, Object> map);
    /**
     * getPingjiaReportList expects an array payload, and each element becomes a PingjiaReportMode.
     */
    public static final String pingjia_reportType = "https://study.edu-app.example/api/comment/blametype";

    /*添加点赞*/
    @POST(ApiService.pingjia_addLike)
    Observable<BaseModel<Boolean>> addPingjiaLike(@Body Map<String, Object> map);
    /**
     * addPingjiaLike declares a Boolean payload, so the response data must be a boolean value for
     * the converter to produce it.
     */
    public static final String pingjia_addLike = "https://study.edu-app.example/api/comment/addpraise";

    /*添加举报*/
    @POST(ApiService.pingjia_addreport)
    Observable<BaseModel<Integer>> addPingjiaReport(@Body Map<String, Object> map);
    /**
     * addPingjiaReport declares an Integer payload.
     */
    public static final String pingjia_addreport = "https://study.edu-app.example/api/comment/addblame";

    /**
     * 分类列表
     */
    @GET(ApiService.CATEGORYTYPELIST)
    Observable<BaseModel> getCategoryTypeList(@QueryMap Map<String, String> param);
    /**
     * This value and INFOLIST, INFOSEARCH, INFODETAIL, INFORECOMMEND and ADDPRAISE are the same
     * string, so the six methods reach one URL and only their query maps tell the server which
     * operation is wanted.
     */
    public static final String CATEGORYTYPELIST = "https://service.edu-app.example/index.php/";
    /**
     * 分类列表
     */
    @GET(ApiService.INFOLIST)
    Observable<BaseModel> getInfoList(@QueryMap(encoded = true) Map<String, String> param);
    /**
     * getInfoList marks its map encoded = true, so Retrofit inserts keys and values as given,
     * without percent-encoding. A raw '&' inside a value therefore splits it into two parameters,
     * which means callers must encode reserved characters themselves.
     */
    public static final String INFOLIST = "https://service.edu-app.example/index.php/";
    /**
     * 分类搜索
     */
    @GET(ApiService.INFOSEARCH)
    Observable<BaseModel> getInfoSearch(@QueryMap(encoded = true) Map<String, String> param);
    /**
     * getInfoSearch also uses encoded = true, so search text must already be percent-encoded; a
     * space must arrive as %20 or it is sent raw.
     */
    public static final String INFOSEARCH = "https://service.edu-app.example/index.php/";
    /**
     * 分类详情
     */
    @GET(ApiService.INFODETAIL)
    Observable<BaseModel> getInfoDetails(@QueryMap Map<String, String> param);
    /**
     * Unlike the two calls above, getInfoDetails leaves encoding to Retrofit, so its values are
     * passed as plain text.
     */
    public static final String INFODETAIL = "https://service.edu-app.example/index.php/";
    /**
     * 推荐列表
     */
    @GET(ApiService.INFORECOMMEND)
    Observable<BaseModel> getRecommendListNew(@QueryMap Map<String, String> param);
    /**
     * Shared URL again, so the keys in getRecommendListNew's map alone select the recommendation
     * operation.
     */
    public static final String INFORECOMMEND = "https://service.edu-app.example/index.php/";
    /**
     * 点赞
     */
    @GET(ApiService.ADDPRAISE)
    Observable<BaseModel> requestAddPraise(@QueryMap Map<String, String> param);
    /**
     * requestAddPraise uses GET on the shared URL, and its query map alone selects the praise
     * operation.
     */
    public static final String ADDPRAISE = "https://service.edu-app.example/index.php/";


    /**
     * 考研百科接口
     */
    @GET(ApiService.KaoyanEncyclopedias)
    Observable<BaseModel> getKaoyanEncyclopediasList(@QueryMap Map<String, String> map);
    /**
     * getKaoyanEncyclopediasList appends its map after the fixed m, c and a parameters of the
     * Commons controller.
     */
    public static final String KaoyanEncyclopedias = "https://open.edu-app.example/kaoyan/index.php?m=Api&c=Commons&a=getBaike";

    /**
     * 目录下视频列表接口
     */
    @GET(ApiService.CourseVideo)
    Observable<BaseModel> getCourseVideoList(@QueryMap Map<String, String> map);
    /**
     * getCourseVideoList reads the CourseVideo controller with query entries appended after the
     * fixed ones.
     */
    public static final String CourseVideo = "https://open.edu-app.example/kaoyan/index.php?m=Api&c=CourseVideo&a=getArticlesByCategoryCity";

    /**
     * 微课搜索接口
     */
    @GET(ApiService.MicroCourseSearch)
    Observable<BaseModel> getMicroCourseSearchSearchList(@QueryMap Map<String, String> map);
    /**
     * getMicroCourseSearchSearchList searches the same CourseVideo controller, changing only the a
     * parameter to search.
     */
    public static final String MicroCourseSearch = "https://open.edu-app.example/kaoyan/index.php?m=Api&c=CourseVideo&a=search";

    /**
     * 资讯列表接口
     */
    @GET(ApiService.InformationList)
    Observable<BaseModel> getInformationList(@QueryMap Map<String, String> map);
    /**
     * getInformationList reads the Articles controller with the same category-and-city action name
     * as CourseVideo.
     */
    public static final String InformationList = "https://open.edu-app.example/kaoyan/index.php?m=Api&c=Articles&a=getArticlesByCategoryCity";

    /**
     * 资讯详情接口
     */
    @GET(ApiService.InformationDetail)
    Observable<BaseModel> getInformationDetail(@QueryMap Map<String, String> map);
    /**
     * getInformationDetail reads one article. The identifying values come from the caller's map.
     */
    public static final String InformationDetail = "https://open.edu-app.example/kaoyan/index.php?m=Api&c=Articles&a=detail";

    /**
     * The URL shows that this method searches the Articles controller, just as
     * getMicroCourseSearchSearchList searches CourseVideo.
     */
    @GET(ApiService.InformationSearch)
    Observable<BaseModel> getInformationSearchList(@QueryMap Map<String, String> map);
    /**
     * Differs from InformationList only in the a parameter.
     */
    public static final String InformationSearch = "https://open.edu-app.example/kaoyan/index.php?m=Api&c=Articles&a=search";

    /**
     * 资讯收藏
     */
    @POST(ApiService.RequestCollection)
    Observable<BaseModel> requestCollection(@Body Map<String,String> params);
    /**
     * requestCollection POSTs a string map while the URL keeps its own m, c and a query
     * parameters.
     */
    public static final String    RequestCollection="https://open.edu-app.example/kaoyan/index.php?m=Api&c=Collect&a=collectArt";

    /**
     * 资讯点赞
     */
    @GET(ApiService.PraiseInformation)
    Observable<BaseModel<Integer>> praiseInfo(@QueryMap Map<String,String> params);
    /**
     * praiseInfo is a GET whose payload is declared as Integer.
     */
    public static final String    PraiseInformation="https://open.edu-app.example/kaoyan/index.php?m=Api&c=Articles&a=clickLikeGood";

    /**
     * 查询资讯是否被收藏
     */
    @GET(ApiService.IsInformationCollection)
    Observable<BaseModel<Integer>> isInformationCollection(@QueryMap Map<String,String> params);
    /**
     * isInformationCollection also declares an Integer payload rather than a Boolean, so callers
     * compare numbers.
     */
    public static final String    IsInformationCollection="https://open.edu-app.example/kaoyan/index.php?m=Api&c=Collect&a=isCollectArt";

    /**
     * 获得系统消息
     */
    @GET(ApiService.News)
    Observable<BaseModel> getNews(@QueryMap Map<String,String> params);
    /**
     * getNews reads notices from the Message controller with query parameters.
     */
    public static final String News="https://open.edu-app.example/kaoyan/index.php?m=Api&c=Message&a=getNotices";

    /**
     * 获得系统消息详情
     */
    @GET(ApiService.NewsDetail)
    Observable<BaseModel> getNewsDetail(@QueryMap Map<String,String> params);
    /**
     * getNewsDetail reads a single notice. The identifying values come from its map.
     */
    public static final String NewsDetail="https://open.edu-app.example/kaoyan/index.php?m=Api&c=Message&a=getNoticeDetail";

    /**
     * 删除消息
     */
    @GET(ApiService.DeleteNews)
    Observable<BaseModel> deleteNews(@QueryMap Map<String,String> params);
    /**
     * deleteNews deletes through a GET, so the ids to delete travel in the URL query.
     */
    public static final String DeleteNews="https://open.edu-app.example/kaoyan/index.php?m=Api&c=Message&a=deleteMsg";

    /**
     * 标记已读
     */
    @GET(ApiService.NewsIsRead)
    Observable<BaseModel> newsIsRead(@QueryMap Map<String,String> params);
    /**
     * newsIsRead marks messages read through a GET, with the ids in the query.
     */
    public static final String NewsIsRead="https://open.edu-app.example/kaoyan/index.php?m=Api&c=Message&a=readMsg";

    /**
     * 查询未读消息数量
     */
    @GET(ApiService.UnReadNewsCount)
    Observable<BaseModel> getUnReadNewsCount(@QueryMap Map<String,String> params);
    /**
     * getUnReadNewsCount returns a raw BaseModel, so the count's type is not declared here.
     */
    public static final String UnReadNewsCount="https://open.edu-app.example/kaoyan/index.php?m=Api&c=Message&a=getUnReadNoticeNumber";

    /**
     *考研首页 Banner接口
     */
    @GET(ApiService.HomeRecommendList)
    Observable<BaseModel> getHomeRecommends(@QueryMap Map<String,String> params);
    /**
     * getHomeRecommends reads the position action of the Index controller.
     */
    public static final String HomeRecommendList="https://open.edu-app.example/kaoyan/index.php?m=Api&c=Index&a=position";

    /**
     *考研首页轮询公告接口
     */
    @GET(ApiService.CycleAdvertisment)
    Observable<BaseModel> getCycleAdvertisments(@QueryMap Map<String,String> params);
    /**
     * getCycleAdvertisments reads the poster action of the Articles controller.
     */
    public static final String CycleAdvertisment="https://open.edu-app.example/kaoyan/index.php?m=Api&c=Articles&a=poster";
    /**
     *考研首页信息
     */
    @GET(ApiService.HomeKaoYanInfo)
    Observable<BaseModel> getHomeKaoYanInfo(@QueryMap Map<String,String> params);
    /**
     * getHomeKaoYanInfo reads the indexMessage action of the Index controller.
     */
    public static final String HomeKaoYanInfo="https://open.edu-app.example/kaoyan/index.php?m=Api&c=Index&a=indexMessage";

    /**
     *考研首页项目入口
     */
    @GET(ApiService.HomeProjectEntrance)
    Observable<BaseModel> getHomeProjectEntrance(@QueryMap Map<String,String> params);
    /**
     * getHomeProjectEntrance reads the getNav action of the Commons controller.
     */
    public static final String HomeProjectEntrance="https://open.edu-app.example/kaoyan/index.php?m=Api&c=Commons&a=getNav";

    /**
     *热门专题
     */
    @GET(ApiService.HotSpecial)
    Observable<BaseModel> getHotSpecialList(@QueryMap Map<String,String> params);
    /**
     * getHotSpecialList reads the HotSpecial action of the Commons controller.
     */
    public static final String HotSpecial="https://open.edu-app.example/kaoyan/index.php?m=Api&c=Commons&a=HotSpecial";

    /**
     * 学习工具接口
     */
    @GET(ApiService.StudyTool)
    Observable<BaseModel> getStudyTool(@QueryMap Map<String,String> params);
    /**
     * getStudyTool reads the getTool action of the Commons controller.
     */
    public static final String StudyTool = "https://open.edu-app.example/kaoyan/index.php?m=Api&c=Commons&a=getTool";



    /**
     * 获取搜索的热词
     */
    @GET(ApiService.HotKeyWords)
    Observable<BaseModel<List<HotKeywordsEntity>>> getHotKeyWords(@QueryMap Map<String,String> params);
    /**
     * getHotKeyWords expects an array payload, and each element becomes a HotKeywordsEntity.
     */
    public static final String HotKeyWords = "https://open.edu-app.example/kaoyan/index.php?m=Api&c=Commons&a=getHotsearch";

    /**
     * 搜索专业
     */
    @GET(ApiService.SearchProfession)
    Observable<BaseModel> getSearchProfession(@QueryMap Map<String,String> params);
    /**
     * getSearchProfession uses the op-style script shared with TargetUniversity, selected by
     * op=getacsearch.
     */
    public static final String SearchProfession = "https://college.edu-app.example/api.php?op=getacsearch";

    /*获取省份列表*/
    @GET(ApiService.GetProvinces)
    Observable<BaseModel> getProvinces(@QueryMap Map<String, String> search);
    /**
     * getProvinces reads from the platform API host, which is separate from the college host used
     * by the other lookup calls.
     */
    public static final String    GetProvinces= "https://api.edu-platform.example/General/Provinces";

    /**
     * 删除收藏资讯
     */
    @POST(ApiService.DELETE_MY_INFORMATION_COLLECT)
    Observable<BaseModel> deleteMyInformationCollect(@Body Map<String, String> params);
    /**
     * deleteMyInformationCollect POSTs a string map, while the action stays fixed in the URL
     * query.
     */
    public static final String    DELETE_MY_INFORMATION_COLLECT="https://open.edu-app.example/kaoyan/index.php?m=Api&c=Collect&a=deleteCollect";

    /**
     * 我的个人中心获取课程接口
     */
    public static final String MY_LIVE_COURSE = "Learning/UserCourses";


    /**
     * 个人中心课程目录接口
     */
    @POST(ApiService.GET_LIVE_LESSON)
    Observable<BaseModel> getLiveLessonCatalog(@Header("Product") String product, @Header("UserId") String userId, @Header("AccessToken") String accessToken, @Body Map<String, String> map);
    /**
     * getLiveLessonCatalog posts a string map with identity headers to the ZhiBo NodeTree action.
     */
    public static final String GET_LIVE_LESSON = "https://liveapi.edu-app.example/ZhiBo/NodeTree";

    /**
     * 个人中心详情接口
     */
    @POST(ApiService.GET_LIVE_LESSON_DETAIL)
    Observable<BaseModel> getLiveLessonDetail(@Header("Product") String product, @Header("UserId") String userId, @Header("AccessToken") String accessToken, @Body Map<String, String> params);
    /**
     * getLiveLessonDetail posts to the ZhiBo Lesson action with identity headers.
     */
    public static final String    GET_LIVE_LESSON_DETAIL="https://liveapi.edu-app.example/ZhiBo/Lesson";


    /**
     * 我的记录--日期
     */
    @GET(ApiService.MYRECORD_DATE)
    Observable<BaseModel> getMyRecordDate(@QueryMap Map<String, String> params);
    /**
     * getMyRecordDate reads the getIndexTime action of the Record controller.
     */
    public static final String MYRECORD_DATE = "https://open.edu-app.example/kaoyan/index.php?m=Api&c=Record&a=getIndexTime";

    /**
     * 添加记录
     */
    @POST(ApiService.ADDRECORD)
    Observable<BaseModel> addRecord(@Body HashMap<String,String> params);
    /**
     * addRecord requires a HashMap instance for its body.
     */
    public static final String ADDRECORD = "https://open.edu-app.example/kaoyan/index.php?m=Api&c=Record&a=addRecord";

    /**
     * 微课搜索接口
     */
    @POST(ApiService.GET_SEARCH_COURSE)
    Observable<BaseModel<List<CatCourseData>>> getSearchCourse(@Body Map<String, Object> map);
    /**
     * getSearchCourse returns List<CatCourseData>, the same element type as getCatCourse, so one
     * adapter can show both.
     */
    public static final String GET_SEARCH_COURSE = "https://service.edu-app.example/index.php?m=interface&c=kyapp_video&a=getsearchCourse";

    /**
     * 微课目录列表接口
     */
    @POST(ApiService.GET_CAT_COURSE)
    Observable<BaseModel<List<CatCourseData>>> getCatCourse(@Body Map<String, Object> map);
    /**
     * getCatCourse posts an Object-valued map and parses a list of CatCourseData.
     */
    public static final String GET_CAT_COURSE = "https://service.edu-app.example/index.php?m=interface&c=kyapp_video&a=getCatCourse";

    /**
     * 删除笔记
     */
    @FormUrlEncoded
    @POST(ApiService.DELETE_NOTE)
    Observable<BaseModel<Boolean>> deleteNote(@Header("Product") String product, @Header("UserId") String userId, @Header("AccessToken") String accessToken, @FieldMap Map<String ,String> map);
    public static final String DELETE_NOTE="https://api.edu-platform.example/User/UserLessonNotes/Delete";

    /**
     * 添加修改笔记
     */
    @FormUrlEncoded
    @POST(ApiService.SUBMIT_NOTE)
    Observable<BaseModel<Boolean>> editNote(@Header("Product") String product, @Header("UserId") String userId, @Header("AccessToken") String accessToken, @FieldMap Map<String ,String> map);
    /**
     * editNote uses the same form encoding as deleteNote and declares a Boolean payload.
     */
    public static final String SUBMIT_NOTE="https://api.edu-platform.example/User/UserLessonNotes/Submit";

    /**
     * 笔记列表
     */
    @FormUrlEncoded
    @POST(ApiService.GET_NOTES)
    Observable<BaseModel<NotesEntity>> getNotes(@Header("Product") String product, @Header("UserId") String userId, @Header("AccessToken") String accessToken, @FieldMap Map<String ,String> map);
    /**
     * getNotes form-posts its fields and binds the payload to NotesEntity.
     */
    public static final String GET_NOTES="https://api.edu-platform.example/User/UserLessonNotes/Page";

    /**
     * 获取我的记录列表
     *
     * @return
     */
    @GET(ApiService.TODAYMYRECORD)
    Observable<BaseModel> getTodayMyRecordList(@QueryMap HashMap<String, String> params);
    /**
     * getTodayMyRecordList reads the getRecord action with a HashMap query.
     */
    public static final String TODAYMYRECORD = "https://open.edu-app.example/kaoyan/index.php?m=Api&c=Record&a=getRecord";

    /**
     * 获取我的记录列表
     *
     * @return
     */
    @GET(ApiService.MYRECORDLIST)
    Observable<BaseModel> getMyRecordList(@QueryMap HashMap<String, String> params);
    /**
     * getMyRecordList reads the getRecordTime action with a HashMap query.
     */
    public static final String MYRECORDLIST = "https://open.edu-app.example/kaoyan/index.php?m=Api&c=Record&a=getRecordTime";

    /**
     * 获取点播活动室
     */
    @POST(ApiService.GET_LIVE_DIANBO_ROOM)
    Observable<BaseModel<LiveRoomBean>> getLiveDianBoRoom(@Body Map<String, Object> map);
    /**
     * getLiveDianBoRoom returns LiveRoomBean, whereas getDianBoLessonRoom returns RoomBean, so the
     * two vodroom responses are parsed into different classes.
     */
    public static final String GET_LIVE_DIANBO_ROOM = "https://liveapi.edu-app.example/v2/ZhiBo/vodroom";

    /**
     * 获取直播活动室
     */
    @POST(ApiService.GET_LIVE_ZHIBO_ROOM)
    Observable<BaseModel<LiveRoomBean>> getLiveZhiBoRoom(@Body Map<String, Object> map);
    /**
     * This is the v2 live-room counterpart of GET_LIVE_DIANBO_ROOM, also parsed into LiveRoomBean.
     */
    public static final String GET_LIVE_ZHIBO_ROOM = "https://liveapi.edu-app.example/v2/ZhiBo/LiveRoom";

    /**
     * 获取直播点播课时状态
     */
    @POST(ApiService.GET_ZHIBO_DIANBO_LIST)
    Observable<BaseModel<List<MyClassCatalogData>>> getMyClassCatalogList(@Body Map<String, Object> map);
    /**
     * getMyClassCatalogList expects an array payload, and each element becomes a
     * MyClassCatalogData.
     */
    public static final String GET_ZHIBO_DIANBO_LIST = "https://productapi.edu-app.example/product/coursenodedetailh5";

    /**
     * 广播接口
     */
    @POST(ApiService.ADD_LIKE)
    Observable<BaseModel<Integer>> addLike(@Body Map<String, Object> map);
    /**
     * addLike declares an Integer payload and posts an Object-valued map.
     */
    public static final String ADD_LIKE = "https://oc.edu-app.example/api/zan/update";

    /**
     * 提交评论
     */
    @POST(ApiService.COMMENT_ADD)
    Observable<BaseModel<Integer>> addComment(@Body Map<String, Object> map);
    /**
     * addComment declares an Integer payload.
     */
    public static final String COMMENT_ADD = "https://oc.edu-app.example/api/comment/add";

    /**
     * 获取评论详情
     */
    @POST(ApiService.COMMENT_DETAIL)
    Observable<BaseModel<CommentDataMode>> getCommentDetail(@Body Map<String, Object> map);
    /**
     * getCommentDetail binds its payload to CommentDataMode.
     */
    public static final String COMMENT_DETAIL = "https://oc.edu-app.example/api/comment/get";

    /**
     * 查询评论信息
     */
    @POST(ApiService.GET_COMMENT_SINGLE_COUNT)
    Observable<BaseModel<Integer>> getCommentCount(@Body Map<String, Object> params);
    /**
     * getCommentCount declares an Integer payload.
     */
    public static final String GET_COMMENT_SINGLE_COUNT="https://oc.edu-app.example/api/comment/getcount";

    /**
     * 获取举报类型
     */
    @GET(ApiService.GET_REPORT_TYPE)
    Observable<BaseModel<List<ReportTypeMode>>> getReportType(@QueryMap Map<String, Object> params);
    /**
     * getReportType is a GET whose Map<String, Object> values are turned into query text through
     * toString().
     */
    public static final String GET_REPORT_TYPE="https://oc.edu-app.example/api/reportprolem/reporttype";

    /**
     * 添加举报
     */
    @POST(ApiService.add_REPORT)
    Observable<BaseModel<Integer>> addReport(@Body Map<String, Object> params);
    /**
     * addReport declares an Integer payload and shares the reportprolem controller with
     * GET_REPORT_TYPE.
     */
    public static final String add_REPORT="https://oc.edu-app.example/api/reportprolem//addreport";

    /**
     * 新评论接口评论列表
     */
    @POST(ApiService.GET_COMMENT_LIST)
    Observable<BaseModel<CommentListData>> getCommentList(@Body Map<String, Object> map);
    /**
     * getCommentList binds to CommentListData, the same type as the received and sent user-comment
     * pages below.
     */
    public static final String GET_COMMENT_LIST = "https://oc.edu-app.example/api/comment/getpagelist";

    /**
     * 删除评论
     */
    @POST(ApiService.DELETE_COMMENT)
    Observable<BaseModel<Boolean>> deleteComment(@Body Map<String, Object> params);
    /**
     * deleteComment declares a Boolean payload.
     */
    public static final String DELETE_COMMENT="https://oc.edu-app.example/api/comment/remove";

    /**
     * 广播中关于自己的信息
     */
    //获取未读信息条数
    @POST(ApiService.GET_COMMENTUSER_MESSAGE_COUNT)
    Observable<BaseModel<Integer>> getCommentUserMessageCount(@Body Map<String, Object> map);
    /**
     * getCommentUserMessageCount declares an Integer payload. UPDATE_COMMENTUSER_MESSAGE_COUNT
     * below is its companion for changing unread state.
     */
    public static final String GET_COMMENTUSER_MESSAGE_COUNT = "https://oc.edu-app.example/api/usercomment/getmessagecount";

    //广播接收和回复列表
    @POST(ApiService.GET_COMMENT_USER_RECEIVED)
    Observable<BaseModel<CommentListData>> getCommentUserReceived(@Body Map<String, Object> map);
    /**
     * getCommentUserReceived parses into CommentListData.
     */
    public static final String GET_COMMENT_USER_RECEIVED = "https://oc.edu-app.example/api/usercomment/receivepage";

    //广播发送和收藏列表
    @POST(ApiService.GET_COMMENT_USER_SEND)
    Observable<BaseModel<CommentListData>> getCommentUserSend(@Body Map<String, Object> map);
    /**
     * getCommentUserSend parses into CommentListData.
     */
    public static final String GET_COMMENT_USER_SEND = "https://oc.edu-app.example/api/usercomment/sendpage";

    //将未读改为已读
    @POST(ApiService.UPDATE_COMMENTUSER_MESSAGE_COUNT)
    Observable<BaseModel<Boolean>> updateCommentUserMessageCount(@Body Map<String, Object> map);
    /**
     * updateCommentUserMessageCount declares a Boolean payload.
     */
    public static final String UPDATE_COMMENTUSER_MESSAGE_COUNT = "https://oc.edu-app.example/api/usercomment/update";


    /*直播我的课程*/
    @POST(ApiService.GET_MYLIVE_PAGE)
    Observable<BaseModel> getMyLivePage(@Header("Product")String product, @Header("UserId") String userId, @Header("AccessToken") String accessToken, @Body HashMap<String,String> map);
    /**
     * getMyLivePage sends identity headers and requires a HashMap body.
     */
    public static final String GET_MYLIVE_PAGE = "https://liveapi.edu-app.example/ZhiBo/Page";

    /*直播我的课时*/
    @POST(ApiService.GET_MYLIVE_LESSON)
    Observable<BaseModel> getMyLiveLesson(@Header("Product")String product, @Header("UserId") String userId, @Header("AccessToken") String accessToken, @Body HashMap<String,String> map);
    /**
     * getMyLiveLesson uses the same header and body shape as getMyLivePage on the LessonPage
     * action.
     */
    public static final String GET_MYLIVE_LESSON = "https://liveapi.edu-app.example/ZhiBo/LessonPage";


    /**
     * 获取协议
     */
    @POST(ApiService.GET_AGREEMENT)
    Observable<BaseModel> getAgreement(@Header("Product")String product, @Header("UserId") String userId, @Header("AccessToken") String accessToken, @Body Map<String, String> map);
    /**
     * getAgreement posts a string map with identity headers.
     */
    public static final String GET_AGREEMENT = "https://api.edu-platform.example/Agreement/Get";


    //协议列表
    @POST(ApiService.GET_AGREEMENT_LIST)
    Observable<BaseModel> getAgreementList(@Header("mobilesecret")String mobilesenct, @Header("Product")String product, @Header("UserId") String userId, @Header("AccessToken") String accessToken,@Body Map<String ,String > params);
    /**
     * getAgreementList also sends the mobilesecret header, like getCourseNews and getRelearnData.
     */
    public static final String GET_AGREEMENT_LIST = "https://api.edu-platform.example/Agreement/List";

    /**
     * 签订协议
     */
    @POST(ApiService.SIGN_AGREEMENT)
    Observable<BaseModel> signAgreement(@Header("Product")String product, @Header("UserId") String userId, @Header("AccessToken") String accessToken, @Body Map<String, String> map);
    /**
     * signAgreement posts a string map with identity headers.
     */
    public static final String SIGN_AGREEMENT = "https://api.edu-platform.example/Agreement/Sign";

    /*立即购买*/
    @POST(ApiService.GET_BUY_NOW)
    Observable<BaseModel> buyCourseNow(@Header("Product")String product, @Header("UserId") String userId, @Header("AccessToken") String accessToken, @Body Map<String, Object> map);
    /**
     * buyCourseNow posts an Object-valued map with identity headers to the order host.
     */
    public static final String GET_BUY_NOW = "https://order.edu-app.example/OrderApi/AppBuyNow";

    /*订单取消*/
    @POST(ApiService.CANCEL_ORDER)
    Observable<BaseModel<UserProductsData>> cancelOrder(@Header("Product")String product, @Header("UserId") String userId, @Header("AccessToken") String accessToken, @Body Map<String, Object> map);
    /**
     * cancelOrder parses its payload as UserProductsData.
     */
    public static final String CANCEL_ORDER = "https://order.edu-app.example/OrderApi/ModifyOrderStatus";

    /*用户订单列表*/
    @POST(ApiService.GET_PAYED_ORDER)
    Observable<BaseModel<OrderResultBean>> getPayList(@Header("Product")String product, @Header("UserId") String userId, @Header("AccessToken") String accessToken, @Body Map<String, Object> map);
    /**
     * getPayList binds its payload to OrderResultBean.
     */
    public static final String GET_PAYED_ORDER = "https://order.edu-app.example/orderapi/userorders";


    /**
     * 微信支付
     */
    public static final String GENERATE_ORDER = "https://pay.edu-app.example/AppPay?";

    /**
     * 购买生成订单
     */
    public static final String GET_CONFIRMPAGE = "https://order.edu-app.example/cart/confirmPage?";


    /**
     * 获取我的课程列表接口
     */
    @POST(ApiService.GET_ClASS_LIST)
    Observable<BaseModel<UserProductsData>> getMyCourseList(@Body Map<String, Object> map);
    /**
     * getMyCourseList sends no identity headers, unlike the other order-host calls, so any user
     * identity must go in the body map.
     */
    public static final String GET_ClASS_LIST = "https://order.edu-app.example/orderapi/usercenterproducts";



    /**
     * 网校直播回播数据
     */
    @GET(ApiService.GET_REPLAY_INFO)
    Observable<BaseModel> getCCReplayData(@QueryMap HashMap<String,String> param);
    /**
     * getCCReplayData's map is appended after the trailing '?'. This host differs from every other
     * one in the interface.
     */
    public static final String GET_REPLAY_INFO= "https://api.csslcloud.net/api/live/search?";

    /**
     * 获取视频参数
     * @return
     */
    @POST(ApiService.VIDEO_PARAMS)
    Observable<BaseModel<List<VideoParamsEntity>>> getVideoParams(@Body Map<String, Object> map);
    /**
     * getVideoParams expects an array payload, and each element becomes a VideoParamsEntity.
     */
    String VIDEO_PARAMS = "https://productapi.edu-app.example/vcaccount/getbyuserid";

    /*同意重新学习的接口*/
    @POST(ApiService.SUBMIT_RELEARN_DATA)
    @Multipart
    Observable<BaseModel> submitRelearnData(@Header("Product")String product, @Header("UserId")String  userId, @Header("AccessToken") String accessToken, @Part List<MultipartBody.Part> files, @PartMap Map<String,String> params);
    /**
     * submitRelearnData adds each list element as its own part and then one part per map entry.
     * The names of the file parts come from the MultipartBody.Part objects.
     */
    public static final String SUBMIT_RELEARN_DATA="https://api.edu-platform.example/Learning/SaveRelearnApplyData";

    /**
     * 获取重新分配申请进度列表
     */
    @GET(ApiService.GET_RELEARN_APPROVAL_PROGRESS)
    Observable<BaseModel<ApprovalProgressListBean>> getRelearnProgress(@Header("Product") String product, @Header("UserId") String userId, @Header("AccessToken") String accessToken, @QueryMap Map<String, String> map);
    /**
     * getRelearnProgress binds its payload to ApprovalProgressListBean.
     */
    public static final String GET_RELEARN_APPROVAL_PROGRESS = "https://api.edu-platform.example/Learning/GetRelearnApprovalProgress";


    /**
     * 获取重新学习申请提交数据
     */
    @GET(ApiService.GET_RELEARN_DATA)
    Observable<BaseModel<RelearnDataBean>> getRelearnData(@Header("mobilesecret")String mobileSecret,@Header("Product") String product, @Header("UserId") String userId, @Header("AccessToken") String accessToken, @QueryMap Map<String, String> map);
    /**
     * getRelearnData sends mobilesecret plus the identity headers and binds to RelearnDataBean.
     */
    public static final String GET_RELEARN_DATA = "https://api.edu-platform.example/Learning/GetRelearnSubmitData";

    /**
     * 用户收藏列表
     */
    public static final String COURSE_GET_COLLECTION = "UserCourseCollection/Page";

    /**
     * 题库做题历史
     */
    @GET(ApiService.TIKU_USER_HISTORY)
    Observable<BaseModel<TikuExamHistoryEntity>> getExamHistory(@QueryMap Map<String,String> params);
    /**
     * getExamHistory binds its payload to TikuExamHistoryEntity.
     */
    public static final String TIKU_USER_HISTORY = "https://tikuapinew.edu-app.example/user/examRecord";

    /**
     * 题库错题本
     */
    @GET(ApiService.TIKU_GET_ERRORNOTES)
    Observable<BaseModel> getTikuErrorNotes(@QueryMap Map<String,String> params);
    /**
     * getTikuErrorNotes reads the geterrorlist path with query parameters.
     */
    public static final String TIKU_GET_ERRORNOTES = "https://tikuapinew.edu-app.example/user/geterrorlist";

    /**
     * 题库收藏
     */
    @GET(ApiService.TIKU_GET_COLLECTS)
    Observable<BaseModel> getTikuCollects(@QueryMap Map<String,String> params);
    /**
     * getTikuCollects reads the getcollectionforexamlist path with query parameters.
     */
    public static final String TIKU_GET_COLLECTS = "https://tikuapinew.edu-app.example/user/getcollectionforexamlist";

    /**
     * GET /user/getusernotelist
     筆記列表
     */
    @GET(ApiService.TIKU_GET_PAPERNOTES)
    Observable<BaseModel> getTikuPaperNotes(@QueryMap Map<String,String> params);
    /**
     * getTikuPaperNotes reads the getusernotelist path with query parameters.
     */
    public static final String TIKU_GET_PAPERNOTES = "https://tikuapinew.edu-app.example/user/getusernotelist";

    /**
     * /user/removeusernote
     筆記列表刪除，參數有 userid, notentryid
     */

    @GET(ApiService.TIKU_DEL_PAPERNOTES)
    Observable<BaseModel> deleteTikuPaperNotes(@QueryMap Map<String,String> params);
    /**
     * deleteTikuPaperNotes deletes through a GET, so the ids named in its Javadoc travel in the
     * URL query.
     */
    public static final String TIKU_DEL_PAPERNOTES = "https://tikuapinew.edu-app.example/user/removeusernote";

    /**
     * GET /user/studyrecords
     學習記錄 （just mark time to practice )
     */
    @GET(ApiService.TIKU_GET_RECORD)
    Observable<BaseModel> getTikuPaperRecord(@QueryMap Map<String,String> params);
    /**
     * getTikuPaperRecord reads the studyrecords path with query parameters.
     */
    public static final String TIKU_GET_RECORD = "https://tikuapinew.edu-app.example/user/studyrecords";

    /**
     * GET /user/usersummary
     用戶統計（用戶完成量，正確率，使用時間，正確/錯誤題統計)
     */
    @GET(ApiService.TIKU_USERSUMMARY)
    Observable<BaseModel> getUserSummary(@QueryMap Map<String,String> params);
    /**
     * getUserSummary reads the usersummary path with query parameters.
     */
    public static final String TIKU_USERSUMMARY = "https://tikuapinew.edu-app.example/user/usersummary";

    /**
     * /user/getrank
     得到總的，正確率（多少正確率），完成量，花費時間的班級比率
     */
    @GET(ApiService.TIKU_GET_ALLUSER_RANK)
    Observable<BaseModel> getAllRankNew(@QueryMap Map<String,String> params);
    /**
     * getAllRankNew reads the getrank path with query parameters.
     */
    public static final String TIKU_GET_ALLUSER_RANK = "https://tikuapinew.edu-app.example/user/getrank";

    /**
     * /user/getuserrank
     得到用戶在班級裡面的正確率（多少正確率），完成量，花費時間的比率
     */
    @GET(ApiService.TIKU_GET_USER_RANK)
    Observable<BaseModel> getUserRank(@QueryMap Map<String,String> params);
    /**
     * getUserRank reads the getuserrank path with query parameters.
     */
    public static final String TIKU_GET_USER_RANK = "https://tikuapinew.edu-app.example/user/getuserrank";

    /**
     * 提交题库用户反馈
     * @param map
     * POST /user/postusercorrection
     提交用戶反饋，基本同筆記，反饋問題的type 放入UserNoteType欄位,
     1	对选项有疑问
     2	对解析有疑问
     3	联系老师解答
     */
    @POST(ApiService.TIKU_ADD_FEEDBACK)
    Observable<BaseModel> addTikuFeedback(@Body Map<String, String> map);
    /**
     * addTikuFeedback posts a string-only map, so a numeric type code has to be put in as its text
     * form, for example "2".
     */
    public static final String TIKU_ADD_FEEDBACK = "https://tikuapinew.edu-app.example/user/postusercorrection";


    /**
     * POST /user/postusernote
     提交用戶筆記，同反饋，但是type 放入UserNoteType欄位, 筆記問題的type代表字體顏色
     1	绿色
     2	黄色
     3	红色
     4 清空笔记内容
     */
    @POST(ApiService.TIKU_ADD_NOTE)
    Observable<BaseModel> addTikuNote(@Body Map<String, String> map);
    /**
     * addTikuNote posts the same body shape as addTikuFeedback, and the same key holds a colour
     * code, also as a string.
     */
    public static final String TIKU_ADD_NOTE = "https://tikuapinew.edu-app.example/user/postusernote";

    /**
     * /sharetounlockobject/shareforexam
     分享常規
     */
    @POST(ApiService.TIKU_ADD_SHARE)
    Observable<BaseModel> addTikuShare(@Body Map<String, String> map);
    /**
     * addTikuShare posts a string map to the shareforexam action.
     */
    public static final String TIKU_ADD_SHARE = "https://tikuapinew.edu-app.example/sharetounlockobject/shareforexam";


    /**
     * GET /exam/examalltypelist
     獲得試題下所有的課程類型（Name,id) (含title)
     */
    @GET(ApiService.TIKU_ALL_EXAMLIST)
    Observable<BaseModel> getAllExamList(@QueryMap Map<String,String> params);
    /**
     * getAllExamList reads the examalltypelist path with query parameters.
     */
    public static final String TIKU_ALL_EXAMLIST = "https://tikuapinew.edu-app.example/exam/examalltypelist";

    /**
     GET /exam/examlist
     獲得試題下包含該車型下可以做的試題
     params:  "productid", "userid"
     */
    @GET(ApiService.TIKU_EXAMLIST)
    Observable<BaseModel> getExamList(@QueryMap Map<String,String> params);
    /**
     * getExamList reads the examlist path with the query parameters listed in its Javadoc.
     */
    public static final String TIKU_EXAMLIST = "https://tikuapinew.edu-app.example/exam/examlist";

    /**
     GET /system/examtype
     获得味道下所有的车型（id, name)
     */
    @GET(ApiService.TIKU_EXAMTYPE)
    Observable<BaseModel<List<TikuExamTypeEntiity>>> getExamType(@QueryMap Map<String,String> params);
    /**
     * getExamType expects an array payload, and each element becomes a TikuExamTypeEntiity.
     */
    public static final String TIKU_EXAMTYPE = "https://tikuapinew.edu-app.example/system/examtype";

    /**
     * This method has no Javadoc. It reads the same sharetounlockobject controller that
     * TIKU_ADD_SHARE posts to, but uses GET.
     */
    @GET(ApiService.TIKU_ZHUANTI_SHARE)
    Observable<BaseModel> getZhuanTiShare(@QueryMap Map<String,String> params);
    /**
     * Endpoint for getZhuanTiShare.
     */
    public static final String TIKU_ZHUANTI_SHARE = "https://tikuapinew.edu-app.example/sharetounlockobject/getzhuanti";

    /**
     * 题库试卷H5页面路径
     */
    public static final String TIKU_PAPER_H5 = "exam/index";


    /**
     * 智能题库用户系统通告 (活动通告)
     */
    @GET(ApiService.TIKU_ABOUT_US)
    Observable<BaseModel> getAboutUs(@QueryMap Map<String, String> params);
    /**
     * getAboutUs reads the getbyassistype path with query parameters.
     */
    public static final String TIKU_ABOUT_US = "https://tikuapinew.edu-app.example/app/getbyassistype";

    /**
     POPO 系统主题和车型一起的结构 ，目前是有车型ID的用Tree 没车型ID的用Tree2
     POPO主题.ID 与POPO车型.PID 对应
     */
    @GET(ApiService.TIKU_SUBJECT)
    Observable<BaseModel<List<PopEntity>>> getSubjectsNew(@QueryMap Map<String,String> params);
    /**
     * getSubjectsNew expects an array payload, and each element becomes a PopEntity.
     */
    public static final String TIKU_SUBJECT = "https://tikuapinew.edu-app.example/system/producttree";
}
