/*
 * Fetches one page of the current user's error notes for a product and passes the untyped response
 * to ITikuErrorNoteView.onSuccess. The request uses the same signed quiz-bank parameter map as the
 * other list presenters.
 */
package com.cyrevo.network_mvp.childmvp.presenter;

import com.cyrevo.kaoyan.spf.UserSPF;
import com.cyrevo.kaoyan.utils.CommentParamUtils;
import com.cyrevo.kaoyan.utils.Tools;
import com.cyrevo.network_mvp.base.mvp.BaseObserver;
import com.cyrevo.network_mvp.base.mvp.BasePresenter;
import com.cyrevo.network_mvp.childmvp.view.ITikuErrorNoteView;

import java.util.HashMap;

public class TikuErrorNotePresenter extends BasePresenter<ITikuErrorNoteView> {
    public TikuErrorNotePresenter(ITikuErrorNoteView baseView) {
        super(baseView);
    }

    public void getTikuErrorNotes(int productid, long pageindex, long pagesize) {
        HashMap<String, String> param = (HashMap) CommentParamUtils.getCommentParamTiKu();
        param.put("productid", productid + "");
        param.put("userid", UserSPF.getInstance().getUserId() + "");
        // The signature covers the common fields, productid and userid only.
        param.put("sign", Tools.signTiKu(param));
        // Paging values are sent as decimal strings, for example pageindex 1 and pagesize 20
        // become "1" and "20", and they are added after signing.
        param.put("pageindex", pageindex + "");
        param.put("pagesize", pagesize + "");

        addDisposable(mApiService.getTikuErrorNotes(param), new BaseObserver(baseView) {

            @Override
            protected void onSuccess(Object data) {

                TikuErrorNotePresenter.this.baseView.onSuccess(data);
            }
        });
    }
}
