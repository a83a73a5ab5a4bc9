/*
 * Requests a paged list of the current user's collected items and a subject list from the
 * quiz-bank API, and hands each raw response to its own view callback. Both methods take the
 * shared quiz-bank parameter map, add their fields, sign it with Tools.signTiKu, and subscribe
 * through addDisposable with a BaseObserver bound to the view.
 */
package com.cyrevo.network_mvp.childmvp.presenter;

import com.cyrevo.kaoyan.spf.UserSPF;
import com.cyrevo.kaoyan.utils.CommentParamUtils;
import com.cyrevo.kaoyan.utils.Tools;
import com.cyrevo.network_mvp.base.mvp.BaseObserver;
import com.cyrevo.network_mvp.base.mvp.BasePresenter;
import com.cyrevo.network_mvp.childmvp.view.ITikuCollectFragmentView;

import java.util.HashMap;

public class TikuCollectFragmentPresenter extends BasePresenter<ITikuCollectFragmentView> {
    public TikuCollectFragmentPresenter(ITikuCollectFragmentView baseView) {
        super(baseView);
    }

    public void getTikuCollects(int productid, long pageindex, long pagesize) {
        HashMap<String, String> param = (HashMap) CommentParamUtils.getCommentParamTiKu();
        param.put("productid", productid + "");
        param.put("userid", UserSPF.getInstance().getUserId() + "");
        // The signature covers only the fields present at this point. pageindex and pagesize are
        // put afterwards, so they go unsigned, and moving them above this line would change the
        // signed set.
        param.put("sign", Tools.signTiKu(param));
        param.put("pageindex", pageindex + "");
        param.put("pagesize", pagesize + "");

        addDisposable(mApiService.getTikuCollects(param), new BaseObserver(baseView) {

            @Override
            protected void onSuccess(Object data) {

                TikuCollectFragmentPresenter.this.baseView.onSuccess(data);
            }
        });
    }

    public void getSubjects() {
        HashMap<String, String> param = (HashMap) CommentParamUtils.getCommentParamTiKu();
        // Product id is fixed at 3 here instead of being passed in. No userid is added, so the
        // signed set is the common fields plus productid.
        param.put("productid", 3 + "");
        param.put("sign", Tools.signTiKu(param));

        addDisposable(mApiService.getSubjectsNew(param), new BaseObserver(baseView) {

            @Override
            protected void onSuccess(Object data) {

                TikuCollectFragmentPresenter.this.baseView.onSubjectSuccess(data);
            }
        });
    }

}
