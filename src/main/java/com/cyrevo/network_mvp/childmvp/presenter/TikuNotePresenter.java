/*
 * Adds a note to a question or deletes one. Add results go to onSuccess and delete results go to
 * onDelSuccess. Both requests start from the quiz-bank parameter map with productid and userid,
 * and both are signed with Tools.signTiKu.
 */
package com.cyrevo.network_mvp.childmvp.presenter;

import com.cyrevo.kaoyan.spf.UserSPF;
import com.cyrevo.kaoyan.utils.CommentParamUtils;
import com.cyrevo.kaoyan.utils.Tools;
import com.cyrevo.network_mvp.base.mvp.BaseObserver;
import com.cyrevo.network_mvp.base.mvp.BasePresenter;
import com.cyrevo.network_mvp.childmvp.view.ITikuNoteView;

import java.util.HashMap;

public class TikuNotePresenter extends BasePresenter<ITikuNoteView> {
    public TikuNotePresenter(ITikuNoteView baseView) {
        super(baseView);
    }

    public void getTikuAddNotes(int productid, int notesid, int questionid,String content) {
        HashMap<String, String> param = (HashMap) CommentParamUtils.getCommentParamTiKu();
        param.put("productid", productid + "");
        param.put("userid", UserSPF.getInstance().getUserId() + "");
        param.put("questionid", questionid + "");
        // The signed set is the common fields, productid, userid and questionid. notesid and
        // content are added after this line and are not signed. content + "" turns a null content
        // into the string "null".
        param.put("sign", Tools.signTiKu(param));
        param.put("notesid", notesid + "");
        param.put("content", content + "");
        addDisposable(mApiService.addTikuNote(param), new BaseObserver(baseView) {

            @Override
            protected void onSuccess(Object data) {

                TikuNotePresenter.this.baseView.onSuccess(data);
            }
        });
    }

    public void deleteTikuPaperNotes(int productid, int questionid) {
        HashMap<String, String> param = (HashMap) CommentParamUtils.getCommentParamTiKu();
        param.put("productid", productid + "");
        param.put("userid", UserSPF.getInstance().getUserId() + "");
        // The questionid argument is sent under the key id, and it is included in the signature.
        param.put("id", questionid + "");
        param.put("sign", Tools.signTiKu(param));
        addDisposable(mApiService.deleteTikuPaperNotes(param), new BaseObserver(baseView) {

            @Override
            protected void onSuccess(Object data) {

                // Delete results use a separate callback so the view can tell them apart from add
                // results.
                TikuNotePresenter.this.baseView.onDelSuccess(data);
            }
        });
    }
}
