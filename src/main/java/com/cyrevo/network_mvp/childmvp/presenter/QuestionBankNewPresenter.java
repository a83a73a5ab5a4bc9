/*
 * Sends question-bank requests: exam subjects, exam types, exam lists, the user's exam history and
 * summary, past mock exams, and two share calls. Every method starts from
 * CommentParamUtils.getCommentParamTiKu, adds product and user fields, signs with Tools.signTiKu,
 * and forwards the raw response to an IQuestionBankNewView callback through a BaseObserver
 * registered with addDisposable. Where paging is used, pageindex and pagesize are put after the
 * signature and so are sent unsigned. Keep that order, because the sign value depends on exactly
 * which entries are in the map when signTiKu runs.
 */
package com.cyrevo.network_mvp.childmvp.presenter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.cyrevo.kaoyan.spf.UserSPF;
import com.cyrevo.kaoyan.utils.CommentParamUtils;
import com.cyrevo.kaoyan.utils.Tools;
import com.cyrevo.network_mvp.base.mvp.BaseObserver;
import com.cyrevo.network_mvp.base.mvp.BasePresenter;
import com.cyrevo.network_mvp.childmvp.view.IQuestionBankNewView;

import java.util.HashMap;

public class QuestionBankNewPresenter extends BasePresenter<IQuestionBankNewView> {
    public QuestionBankNewPresenter(IQuestionBankNewView baseView) {
        super(baseView);
    }

    /**
     * 返回所有考试科目
     */
    public void getSubjects() {
        HashMap<String, String> paramMap = (HashMap<String, String>) CommentParamUtils.getCommentParamTiKu();
        // The product id is fixed to "3" here, whereas the other methods take it from the caller,
        // for example productId 12 is sent as "12".
        paramMap.put("productid", "3");
        paramMap.put("sign", Tools.signTiKu(paramMap));
        addDisposable(mApiService.getSubjectsNew(paramMap), new BaseObserver(baseView) {
            @Override
            protected void onSuccess(Object data) {
                baseView.onSubjectSuccess(data);
            }
        });
    }

    /**
     * 根据条件查询考试类型
     */
    public void getExamType(int productId) {
        HashMap<String, String> paramMap = (HashMap<String, String>) CommentParamUtils.getCommentParamTiKu();
        paramMap.put("productid", String.valueOf(productId));
        paramMap.put("sign", Tools.signTiKu(paramMap));
        addDisposable(mApiService.getExamType(paramMap), new BaseObserver(baseView) {
            @Override
            protected void onSuccess(Object data) {
                baseView.onExamTypeSuccess(data);
            }
        });
    }

    /**
     * 根据考试类型查询考试列表
     */
    public void getExamList(int productId, long pageIndex, long pageSize, int examType, String examName, RecyclerView rv_recyclerlistview, View viewNetNull) {
        HashMap<String, String> paramMap = (HashMap<String, String>) CommentParamUtils.getCommentParamTiKu();
        paramMap.put("productid", String.valueOf(productId));
        paramMap.put("examtype", String.valueOf(examType));
        paramMap.put("userid", String.valueOf(UserSPF.getInstance().getUserId()));
        paramMap.put("sign", Tools.signTiKu(paramMap));
        paramMap.put("pageindex", String.valueOf(pageIndex));
        paramMap.put("pagesize", String.valueOf(pageSize));

        // examName, the RecyclerView and the placeholder view are never sent. They are only handed
        // back to onExamListSuccess with the response, so the view knows where to show the list
        // and under which name.
        addDisposable(mApiService.getExamList(paramMap), new BaseObserver(baseView) {
            @Override
            protected void onSuccess(Object data) {
                baseView.onExamListSuccess(data, rv_recyclerlistview,viewNetNull, examName);
            }
        });
    }

    /**
     * 根据考试类型查询考试列表
     */
    public void getExamList(int productId, long pageIndex, long pageSize, int examType) {
        // Sends exactly the same request as the seven-argument overload; only the callback
        // differs, and it receives the data alone.
        HashMap<String, String> paramMap = (HashMap<String, String>) CommentParamUtils.getCommentParamTiKu();
        paramMap.put("productid", String.valueOf(productId));
        paramMap.put("examtype", String.valueOf(examType));
        paramMap.put("userid", String.valueOf(UserSPF.getInstance().getUserId()));
        paramMap.put("sign", Tools.signTiKu(paramMap));
        paramMap.put("pageindex", String.valueOf(pageIndex));
        paramMap.put("pagesize", String.valueOf(pageSize));

        addDisposable(mApiService.getExamList(paramMap), new BaseObserver(baseView) {
            @Override
            protected void onSuccess(Object data) {
                baseView.onExamListSuccess(data);
            }
        });
    }

    public void getUserExamHistory() {
        HashMap<String, String> paramMap = (HashMap<String, String>) CommentParamUtils.getCommentParamTiKu();
        // Concatenating with "" gives the same decimal text as the String.valueOf calls elsewhere,
        // so user id 42 becomes "42".
        paramMap.put("userid", UserSPF.getInstance().getUserId() + "");
        paramMap.put("sign", Tools.signTiKu(paramMap));
        // History paging is fixed at page 1 with 50 entries, so one call returns at most the first
        // 50 records. No productid is sent for this request.
        paramMap.put("pageindex", "1");
        paramMap.put("pagesize", "50");
        addDisposable(mApiService.getExamHistory(paramMap), new BaseObserver(baseView) {
            @Override
            protected void onSuccess(Object data) {
                baseView.onExamListHistorySuccess(data);
            }
        });
    }

    /**
     * 用户模拟考试简要
     */
    public void getUserSummary(int productId) {
        HashMap<String, String> paramMap = (HashMap<String, String>) CommentParamUtils.getCommentParamTiKu();
        paramMap.put("productid", String.valueOf(productId));
        paramMap.put("userid", String.valueOf(UserSPF.getInstance().getUserId()));
        paramMap.put("sign", Tools.signTiKu(paramMap));
        addDisposable(mApiService.getUserSummary(paramMap), new BaseObserver(baseView) {
            @Override
            protected void onSuccess(Object data) {
                baseView.onGetUserSummary(data);
            }
        });
    }

    /**
     * 考试类型列表(历次模考)
     */
    public void getAllExamList(int productId, long pageIndex, long pageSize) {
        HashMap<String, String> paramMap = (HashMap<String, String>) CommentParamUtils.getCommentParamTiKu();
        // No examtype is sent here, unlike in getExamList.
        paramMap.put("productid", String.valueOf(productId));
        paramMap.put("userid", String.valueOf(UserSPF.getInstance().getUserId()));
        paramMap.put("sign", Tools.signTiKu(paramMap));
        paramMap.put("pageindex", String.valueOf(pageIndex));
        paramMap.put("pagesize", String.valueOf(pageSize));

        // The response goes to the same onExamListSuccess(data) callback as the short getExamList
        // overload, so the callback alone does not show which of the two requests answered.
        addDisposable(mApiService.getAllExamList(paramMap), new BaseObserver(baseView) {
            @Override
            protected void onSuccess(Object data) {
                baseView.onExamListSuccess(data);
            }
        });
    }

    /**
     * 题库做题分享
     */
    public void getAddExamShare(int productId, int objectId, int destination, int zhuanti) {
        HashMap<String, String> paramMap = (HashMap<String, String>) CommentParamUtils.getCommentParamTiKu();
        paramMap.put("productid", String.valueOf(productId)); // 产品ID
        paramMap.put("userid", String.valueOf(UserSPF.getInstance().getUserId())); // 用户ID
        paramMap.put("objectid", String.valueOf(objectId)); // 分享对象ID
        paramMap.put("destination", String.valueOf(destination)); // 分享终点
        // The zhuanti integer is sent as decimal text under the key "zhuantiurl", so 2 is sent as
        // "2".
        paramMap.put("zhuantiurl", String.valueOf(zhuanti)); // 分享类型
        paramMap.put("sign", Tools.signTiKu(paramMap));
        addDisposable(mApiService.addTikuShare(paramMap), new BaseObserver(baseView) {
            @Override
            protected void onSuccess(Object data) {
                baseView.onGetZAddShareSuccess(data);
            }
        });
    }

    /**
     * 专题分享
     */
    public void getZhuanTiShare(int productId, int id) {
        HashMap<String, String> paramMap = (HashMap<String, String>) CommentParamUtils.getCommentParamTiKu();
        paramMap.put("productid", String.valueOf(productId)); // 产品ID
        paramMap.put("id", String.valueOf(id)); // 专题Id
        paramMap.put("sign", Tools.signTiKu(paramMap));
        // Only the product id and the topic id are sent with the signature; no user id is
        // included.
        addDisposable(mApiService.getZhuanTiShare(paramMap), new BaseObserver(baseView) {
            @Override
            protected void onSuccess(Object data) {
                baseView.onGetZhuanTiSuccess(data);
            }
        });
    }

}
