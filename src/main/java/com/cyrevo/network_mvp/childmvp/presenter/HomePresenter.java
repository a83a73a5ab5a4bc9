/*
 * Loads the home screen data: project entrances, exam info, subjects, exam types, record dates,
 * recommended news and live courses. Each result goes uncast to its own IHomeView callback. Four
 * parameter builders are each paired with a signing method: getCommentParam and getParamWenDuWang
 * with Tools.sign, getCommentParamTiKu with Tools.signTiKu, and getParamInfo with Tools.signInfo.
 * Every method signs after adding its own keys and before adding "sign". Apart from the inherited
 * view and API service, the methods share no state.
 */
package com.cyrevo.network_mvp.childmvp.presenter;

import android.content.Context;

import com.cyrevo.kaoyan.spf.UserSPF;
import com.cyrevo.kaoyan.utils.CommentParamUtils;
import com.cyrevo.kaoyan.utils.Tools;
import com.cyrevo.network_mvp.base.mvp.BaseObserver;
import com.cyrevo.network_mvp.base.mvp.BasePresenter;
import com.cyrevo.network_mvp.childmvp.view.IHomeView;

import java.util.Map;

public class HomePresenter extends BasePresenter<IHomeView> {

    public HomePresenter(IHomeView baseView) {
        super(baseView);
    }

    /**
     * 获取首页项目入口
     */
    public void getProjectEntrance() {

        Map<String, String> param = CommentParamUtils.getCommentParam();

        // No request keys are added, so the signature covers only the common parameters.
        String sign = Tools.sign(param);
        param.put("sign", sign);

        addDisposable(mApiService.getHomeProjectEntrance(param), new BaseObserver(baseView) {
            @Override
            protected void onSuccess(Object data) {
                baseView.onProjectSuccess(data);
            }
        });
    }

    /**
     * 考研信息，道站入口
     */
    public void getHomeKaoYanInfo(Context context) {

        Map<String, String> param = CommentParamUtils.getCommentParam();
        // userid is sent unconditionally here, even when logged out, with whatever getUserId
        // returns; getMyRecordDate adds it only after a login check.
        param.put("userid", "" + UserSPF.getInstance().getUserId());
        // The device identifier comes from the Context passed in, which is why this method needs
        // one.
        param.put("imei", Tools.getIMEI(context));

        String sign = Tools.sign(param);
        param.put("sign", sign);

        addDisposable(mApiService.getHomeKaoYanInfo(param), new BaseObserver(baseView) {
            @Override
            protected void onSuccess(Object data) {
                baseView.onKaoYanInfoSuccess(data);
            }
        });
    }

    /**
     * 获取科目信息
     */
    public void getSubjects() {

        Map<String, String> param = CommentParamUtils.getCommentParamTiKu();
        // The product id is fixed at "3" here, while getExamType takes it as an argument; both
        // sign with signTiKu to match the TiKu builder.
        param.put("productid", "3");
        String sign = Tools.signTiKu(param);
        param.put("sign", sign);

        addDisposable(mApiService.getSubjectsNew(param), new BaseObserver(baseView) {
            @Override
            protected void onSuccess(Object data) {
                baseView.onSubjectSuccess(data);
            }
        });
    }

    /**
     * 考试类别
     *
     * @param productId
     */
    public void getExamType(int productId) {

        Map<String, String> param = CommentParamUtils.getCommentParamTiKu();
        param.put("productid", productId + "");
        String sign = Tools.signTiKu(param);
        param.put("sign", sign);

        addDisposable(mApiService.getExamType(param), new BaseObserver(baseView) {
            @Override
            protected void onSuccess(Object data) {
                baseView.onExamTypeSuccess(data);
            }
        });
    }

    /**
     * 获取我的记录日期表
     */
    public void getMyRecordDate() {

        Map<String, String> param = CommentParamUtils.getParamWenDuWang();
        // userid is added only when logged in, so the signed map differs between logged-in and
        // anonymous calls.
        if (UserSPF.getInstance().isLogin()) {
            param.put("userid", "" + UserSPF.getInstance().getUserId());
        }
        String sign = Tools.sign(param);
        param.put("sign", sign);

        addDisposable(mApiService.getMyRecordDate(param), new BaseObserver(baseView) {
            @Override
            protected void onSuccess(Object data) {
                baseView.onGetRecordDateSuccess(data);
            }
        });
    }

    /**
     * 新推荐资讯
     */
    public void getRecommendListNew() {

        Map<String, String> param = CommentParamUtils.getParamInfo();
        // The m, c and a keys name the action "getRecommendNews" and are signed along with the
        // info parameters.
        param.put("m", "interface");
        param.put("c", "kaoyan_app");
        param.put("a", "getRecommendNews");

        String sign = Tools.signInfo(param);
        param.put("sign", sign);

        addDisposable(mApiService.getRecommendListNew(param), new BaseObserver(baseView) {
            @Override
            protected void onSuccess(Object data) {
                baseView.onRecommendSuccess(data);
            }
        });
    }

    /**
     * 获取直播课程
     */
    public void getLiveCourseNew(int categoryId, long currPage, long pageNum) {

        Map<String, String> param = CommentParamUtils.getParamWenDuWang();
        param.put("categoryid", "" + categoryId);
        // "p" carries the current page and "pn" the page size, e.g. page 1 of 10 sends p=1, pn=10.
        param.put("p", "" + currPage);
        param.put("pn", "" + pageNum);

        String sign = Tools.sign(param);
        param.put("sign", sign);

        addDisposable(mApiService.getLiveCourseNew(param), new BaseObserver(baseView) {
            @Override
            protected void onSuccess(Object data) {
                baseView.onGetLiveCourseSuccessNet(data);
            }
        });
    }

}
