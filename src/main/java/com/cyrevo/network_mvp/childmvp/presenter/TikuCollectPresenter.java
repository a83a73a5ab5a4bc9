/*
 * Fetches one page of the current user's collected items and passes the untyped response to
 * ITikuCollectView.onSuccess. The request is built and sent exactly as in
 * TikuCollectFragmentPresenter.getTikuCollects.
 */
package com.cyrevo.network_mvp.childmvp.presenter;

import com.cyrevo.kaoyan.spf.UserSPF;
import com.cyrevo.kaoyan.utils.CommentParamUtils;
import com.cyrevo.kaoyan.utils.Tools;
import com.cyrevo.network_mvp.base.mvp.BaseObserver;
import com.cyrevo.network_mvp.base.mvp.BasePresenter;
import com.cyrevo.network_mvp.childmvp.view.ITikuCollectView;

import java.util.HashMap;

public class TikuCollectPresenter extends BasePresenter<ITikuCollectView> {
    public TikuCollectPresenter(ITikuCollectView baseView) {
        super(baseView);
    }

    public void getTikuCollects(int productid, long pageindex, long pagesize) {
        HashMap<String, String> param = (HashMap) CommentParamUtils.getCommentParamTiKu();
        param.put("productid", productid + "");
        // userid is read from UserSPF when the call is made and is part of the signed fields.
        param.put("userid", UserSPF.getInstance().getUserId() + "");
        // Signing happens before the paging fields are added, so pageindex and pagesize are
        // outside the signature.
        param.put("sign", Tools.signTiKu(param));
        param.put("pageindex", pageindex + "");
        param.put("pagesize", pagesize + "");

        addDisposable(mApiService.getTikuCollects(param), new BaseObserver(baseView) {

            @Override
            protected void onSuccess(Object data) {

                TikuCollectPresenter.this.baseView.onSuccess(data);
            }
        });
    }

}
