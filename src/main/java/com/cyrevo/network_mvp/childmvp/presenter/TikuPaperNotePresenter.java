/*
 * Loads a page of the user's paper notes and deletes a note. The list result goes to onSuccess and
 * the delete result goes to onDelSuccess. The delete request is built the same way as
 * TikuNotePresenter.deleteTikuPaperNotes and calls the same API method.
 */
package com.cyrevo.network_mvp.childmvp.presenter;

import com.cyrevo.kaoyan.spf.UserSPF;
import com.cyrevo.kaoyan.utils.CommentParamUtils;
import com.cyrevo.kaoyan.utils.Tools;
import com.cyrevo.network_mvp.base.mvp.BaseObserver;
import com.cyrevo.network_mvp.base.mvp.BasePresenter;
import com.cyrevo.network_mvp.childmvp.view.ITikuPaperNoteView;

import java.util.HashMap;

public class TikuPaperNotePresenter extends BasePresenter<ITikuPaperNoteView> {
    public TikuPaperNotePresenter(ITikuPaperNoteView baseView) {
        super(baseView);
    }

    public void getTikuPaperNotes(int productid, long pageindex, long pagesize) {
        HashMap<String, String> param = (HashMap) CommentParamUtils.getCommentParamTiKu();
        param.put("productid", productid + "");
        param.put("userid", UserSPF.getInstance().getUserId() + "");
        // The signed set is the common fields, productid and userid. pageindex and pagesize are
        // put after this line, so they are not signed.
        param.put("sign", Tools.signTiKu(param));
        param.put("pageindex", pageindex + "");
        param.put("pagesize", pagesize + "");

        addDisposable(mApiService.getTikuPaperNotes(param), new BaseObserver(baseView) {

            @Override
            protected void onSuccess(Object data) {

                TikuPaperNotePresenter.this.baseView.onSuccess(data);
            }
        });
    }

    public void deleteTikuPaperNotes(int productid, int questionid) {
        HashMap<String, String> param = (HashMap) CommentParamUtils.getCommentParamTiKu();
        param.put("productid", productid + "");
        param.put("userid", UserSPF.getInstance().getUserId() + "");
        // The questionid argument is sent under the key id, before signing, so it is covered by
        // the signature.
        param.put("id", questionid + "");
        param.put("sign", Tools.signTiKu(param));
        addDisposable(mApiService.deleteTikuPaperNotes(param), new BaseObserver(baseView) {

            @Override
            protected void onSuccess(Object data) {

                // Delete responses go to onDelSuccess and list responses go to onSuccess, so the
                // view can handle them differently.
                TikuPaperNotePresenter.this.baseView.onDelSuccess(data);
            }
        });
    }
}
