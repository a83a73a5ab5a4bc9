/*
 * Builds signed parameter maps for course requests: my courses, course details with and without
 * login, lesson lists, search and trial lessons. Each result goes to the ICourseView, cast to the
 * type its callback expects. Every method keeps the same order: collect base parameters, add the
 * request keys, sign the whole map, then store the signature under "sign". The three logged-in
 * calls also pass the user id and access token from UserSPF as separate arguments, while the
 * no-login detail, search and trial calls send only the map. Each call is registered with
 * addDisposable and a BaseObserver bound to the view.
 */
package com.cyrevo.network_mvp.childmvp.presenter;

import com.cyrevo.kaoyan.spf.UserSPF;
import com.cyrevo.kaoyan.utils.CommentParamUtils;
import com.cyrevo.kaoyan.utils.Tools;
import com.cyrevo.network_mvp.base.mvp.BaseObserver;
import com.cyrevo.network_mvp.base.mvp.BasePresenter;
import com.cyrevo.network_mvp.childmvp.model.CourseDetailBean;
import com.cyrevo.network_mvp.childmvp.model.LessonBean;
import com.cyrevo.network_mvp.childmvp.model.net.NetBaseBean;
import com.cyrevo.network_mvp.childmvp.view.ICourseView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CoursePresenter extends BasePresenter<ICourseView> {
    public CoursePresenter(ICourseView baseView) {
        super(baseView);
    }

    /**
     * 我的课程
     *
     * @param pageIndex
     * @param pageSize
     */
    public void getMyCourse(int pageIndex, int pageSize) {

        // The map from getBaseParam replaces this empty HashMap, so the request keys below are
        // added on top of the base parameters.
        Map<String, String> param = new HashMap<>();
        NetBaseBean netBaseBean = new NetBaseBean();
        param = netBaseBean.getBaseParam();
        param.put("pageIndex", "" + pageIndex);
        param.put("pageSize", "" + pageSize);
        // Signing happens after every request key is in place; a key added after this line would
        // be sent but left out of the signature.
        String sign = Tools.sign(param);
        netBaseBean.setSign(sign);

        // "sign" is added only after signing, so the signature is never part of its own input.
        param.put("sign", sign);


        // The literal "7", the user id (turned into a string by String.valueOf) and the stored
        // access token travel as separate arguments beside the signed map.
        addDisposable(mApiService.getMyCourse("7", String.valueOf(UserSPF.getInstance().getUserId()), UserSPF.getInstance().getAccessToken(), param), new BaseObserver(baseView) {
            @Override
            protected void onSuccess(Object data) {
                // Raw List cast: data that is not a List throws ClassCastException inside
                // onSuccess.
                baseView.onGetMyCourseSuccess((List) data);
            }
        });
    }

    /**
     * 课程详情--未登陆
     *
     * @param mPackageId
     */
    public void getCourseDetailNoLogin(int mPackageId) {

        Map<String, String> param = new HashMap<>();
        NetBaseBean netBaseBean = new NetBaseBean();
        param = netBaseBean.getBaseParam();
        param.put("packageid", "" + mPackageId);
        String sign = Tools.sign(param);
        netBaseBean.setSign(sign);

        param.put("sign", sign);

        // The no-login variant sends only the signed map, with no user id or token.
        addDisposable(mApiService.getCourseDetailNoLogin(param), new BaseObserver(baseView) {
            @Override
            protected void onSuccess(Object data) {
                // Both detail variants report through onGetCourseDetailSuccess, so the view
                // handles logged-in and anonymous details in one place.
                baseView.onGetCourseDetailSuccess((CourseDetailBean) data);
            }
        });
    }

    /**
     * 课程详情--已登陆
     *
     * @param mPackageId
     */
    public void getCourseDetailYesLogin(int mPackageId) {

        Map<String, String> param = new HashMap<>();
        NetBaseBean netBaseBean = new NetBaseBean();
        param = netBaseBean.getBaseParam();
        param.put("packageid", "" + mPackageId);
        String sign = Tools.sign(param);
        netBaseBean.setSign(sign);

        param.put("sign", sign);

        addDisposable(mApiService.getCourseDetailYesLogin("7", String.valueOf(UserSPF.getInstance().getUserId()), UserSPF.getInstance().getAccessToken(), param), new BaseObserver(baseView) {
            @Override
            protected void onSuccess(Object data) {
                baseView.onGetCourseDetailSuccess((CourseDetailBean) data);
            }
        });
    }

    /**
     * 课节列表
     *
     * @param mPackageId
     * @param ModuleItemId
     */
    public void getLessonList(int mPackageId, int ModuleItemId) {

        Map<String, String> param = new HashMap<>();
        NetBaseBean netBaseBean = new NetBaseBean();
        param = netBaseBean.getBaseParam();
        // These keys are capitalized, unlike "packageid" in the detail calls; map keys are exact
        // strings, so spelling changes alter both the request and the signature input.
        param.put("PackageId", "" + mPackageId);
        param.put("ModuleItemId", "" + ModuleItemId);
        String sign = Tools.sign(param);
        netBaseBean.setSign(sign);

        param.put("sign", sign);

        addDisposable(mApiService.getLessonList("7", String.valueOf(UserSPF.getInstance().getUserId()), UserSPF.getInstance().getAccessToken(), param), new BaseObserver(baseView) {
            @Override
            protected void onSuccess(Object data) {
                baseView.onGetLessonListSuccess((List) data);
            }
        });
    }

    /**
     * 搜索课程
     *
     * @param mKeyWords
     * @param currPage
     * @param pageNum
     */
    public void getCourseSearch(String mKeyWords, long currPage, long pageNum) {

        // Search and trial requests start from CommentParamUtils.getCommentParam instead of
        // NetBaseBean.
        Map<String, String> param = CommentParamUtils.getCommentParam();
        param.put("KeyWords", mKeyWords);

        // Type, sort field and sort direction are fixed literals sent with every search.
        param.put("TypeId", "0");
        param.put("SortBy", "1");
        param.put("SortDirection", "1");
        // Long paging values become decimal strings, e.g. currPage 2 and pageNum 20 give "2" and
        // "20".
        param.put("PageIndex", currPage + "");
        param.put("PageSize", pageNum + "");

        String sign = Tools.sign(param);
        param.put("sign", sign);

        addDisposable(mApiService.getCourseSearch(param), new BaseObserver(baseView) {
            @Override
            protected void onSuccess(Object data) {
                // Search data goes uncast to the generic onSuccess callback.
                baseView.onSuccess(data);
            }
        });
    }

    /**
     * 试看课程播放
     *
     * @param lessonid
     */
    public void getTyrLesson(int lessonid) {

        Map<String, String> param = CommentParamUtils.getCommentParam();
        param.put("LessonId", lessonid + "");

        // The sign argument is evaluated before put runs, so here too the signature excludes the
        // "sign" key.
        param.put("sign", Tools.sign(param));

        addDisposable(mApiService.getTyrLesson(param), new BaseObserver(baseView) {
            @Override
            protected void onSuccess(Object data) {
                // The result is cast to LessonBean before it reaches the view.
                baseView.onGetTryLessonSuccess((LessonBean) data);
            }
        });
    }

}
