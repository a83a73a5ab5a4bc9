/*
 * Fetches one page of the current user's paper records through getTikuPaperRecord and passes the
 * untyped response to ITikuRecordView.onSuccess.
 */
package com.cyrevo.network_mvp.childmvp.presenter;

import com.cyrevo.kaoyan.spf.UserSPF;
import com.cyrevo.kaoyan.utils.CommentParamUtils;
import com.cyrevo.kaoyan.utils.Tools;
import com.cyrevo.network_mvp.base.mvp.BaseObserver;
import com.cyrevo.network_mvp.base.mvp.BasePresenter;
import com.cyrevo.network_mvp.childmvp.view.ITikuRecordView;

import java.util.HashMap;

public class TikuRecordPresenter extends BasePresenter<ITikuRecordView> {
    public TikuRecordPresenter(ITikuRecordView baseView) {
        super(baseView);
    }

    public void getTikuRecord(int productid, long pageindex, long pagesize) {
        HashMap<String, String> param = (HashMap) CommentParamUtils.getCommentParamTiKu();
        param.put("productid", productid + "");
        param.put("userid", UserSPF.getInstance().getUserId() + "");
        // The signature covers the common fields, productid and userid.
        param.put("sign", Tools.signTiKu(param));
        // Paging values are added after signing. For example, pageindex 2 and pagesize 10 go out
        // as "2" and "10", outside the signed set.
        param.put("pageindex", pageindex + "");
        param.put("pagesize", pagesize + "");

        addDisposable(mApiService.getTikuPaperRecord(param), new BaseObserver(baseView) {

            @Override
            protected void onSuccess(Object data) {

                TikuRecordPresenter.this.baseView.onSuccess(data);
            }
        });
    }
}
