/*
 * Presenter that asks the server about a lesson's state, in three variants that differ in
 * endpoint, login data and view callback. Each builds the same request: an MD5 hash over the
 * lesson id, a fixed string and the package id, then the package and lesson ids, then a signature
 * over those parameters. The first and third variants send the user id and access token read from
 * UserSPF; the second sends neither. Results go either to onWangXiaoCheckCourseStateSuccess, with
 * the original lesson and player flag, or to onStudyCheckCourseStateSuccess.
 */
package com.cyrevo.network_mvp.childmvp.presenter;

import com.cyrevo.kaoyan.spf.UserSPF;
import com.cyrevo.kaoyan.utils.Tools;
import com.cyrevo.kaoyan.utils.Util;
import com.cyrevo.network_mvp.base.mvp.BaseObserver;
import com.cyrevo.network_mvp.base.mvp.BasePresenter;
import com.cyrevo.network_mvp.childmvp.model.LessonBean;
import com.cyrevo.network_mvp.childmvp.model.net.NetBaseBean;
import com.cyrevo.network_mvp.childmvp.view.ICheckCourseStateView;

import java.util.HashMap;

public class CheckCourseStatePresenter extends BasePresenter<ICheckCourseStateView> {

    public CheckCourseStatePresenter(ICheckCourseStateView view) {
        super(view);
    }

    // 检测课程状态
    public void requestCheckState(final LessonBean item_Lessonbean, final boolean isOnlinePlayer) {
        // The hash input joins lesson id, fixed string and package id in that order. For lesson 12
        // and package 3 the input is "12" + fixed string + "3", so swapping the two ids gives a
        // different hash.
        String string = item_Lessonbean.getLessonId() + "HASH_SALT_PLACEHOLDER"
                + item_Lessonbean.getPackageId();
        final String hash = Util.encodeMD5(string);

        HashMap<String, String> mLoginAuthParams = new HashMap<>();

        NetBaseBean netBaseBean = new NetBaseBean<LessonBean>();
        HashMap baseParam = (HashMap) netBaseBean.getBaseParam();

        baseParam.put("PackageId", item_Lessonbean.getPackageId() + "");
        baseParam.put("LessonId", item_Lessonbean.getLessonId() + "");
        baseParam.put("Hash", hash);

        // The signature covers PackageId, LessonId and Hash plus any entries the base map already
        // held. It is taken before the sign key is inserted, so it does not sign itself.
        String sign = Tools.sign(baseParam);
        netBaseBean.setSign(sign);

        baseParam.put("sign", sign);

        addDisposable(mApiService.checkState("7", String.valueOf(UserSPF.getInstance().getUserId()), UserSPF.getInstance().getAccessToken(), baseParam), new BaseObserver(baseView) {
            @Override
            protected void onSuccess(Object t) {
                // The lesson and the player flag are final so the callback can pass them back
                // unchanged, alongside the LessonBean the server returned.
                baseView.onWangXiaoCheckCourseStateSuccess((LessonBean) t, item_Lessonbean, isOnlinePlayer);
            }
        });
    }

    // 检测课程状态（未登录）
    public void requestCheckStateNoLogin(final LessonBean item_Lessonbean, final boolean isOnlinePlayer) {
        String string = item_Lessonbean.getLessonId() + "HASH_SALT_PLACEHOLDER"
                + item_Lessonbean.getPackageId();
        final String hash = Util.encodeMD5(string);

        HashMap<String, String> mLoginAuthParams = new HashMap<>();

        NetBaseBean netBaseBean = new NetBaseBean<LessonBean>();
        HashMap baseParam = (HashMap) netBaseBean.getBaseParam();

        baseParam.put("PackageId", item_Lessonbean.getPackageId() + "");
        baseParam.put("LessonId", item_Lessonbean.getLessonId() + "");
        baseParam.put("Hash", hash);

        String sign = Tools.sign(baseParam);
        netBaseBean.setSign(sign);

        baseParam.put("sign", sign);

        // Same request as above, but sent to the endpoint that takes no user id or access token.
        addDisposable(mApiService.checkStateNoLogin(baseParam), new BaseObserver(baseView) {
            @Override
            protected void onSuccess(Object t) {
                baseView.onWangXiaoCheckCourseStateSuccess((LessonBean) t, item_Lessonbean, isOnlinePlayer);
            }
        });
    }

    // 课程内的课程状态验证接口
    public void requestDifferCheckState(int lesson_id, int packageid) {
        String string = lesson_id + "HASH_SALT_PLACEHOLDER" + packageid;
        final String hash = Util.encodeMD5(string);

        HashMap<String, String> mLoginAuthParams = new HashMap<>();

        NetBaseBean netBaseBean = new NetBaseBean<LessonBean>();
        HashMap baseParam = (HashMap) netBaseBean.getBaseParam();

        baseParam.put("PackageId", packageid + "");
        baseParam.put("LessonId", lesson_id + "");
        baseParam.put("Hash", hash);

        String sign = Tools.sign(baseParam);
        netBaseBean.setSign(sign);

        baseParam.put("sign", sign);

        addDisposable(mApiService.checkState("7", String.valueOf(UserSPF.getInstance().getUserId()), UserSPF.getInstance().getAccessToken(), baseParam), new BaseObserver(baseView) {
            @Override
            protected void onSuccess(Object t) {
                baseView.onStudyCheckCourseStateSuccess((LessonBean) t);
            }
        });
    }
}
