/*
 * Sends a user's feedback on a question-bank question, using the TiKu parameter set and its own
 * signTiKu signing, and passes the raw result to the view's onSuccess.
 */
package com.cyrevo.network_mvp.childmvp.presenter;

import com.cyrevo.kaoyan.spf.UserSPF;
import com.cyrevo.kaoyan.utils.CommentParamUtils;
import com.cyrevo.kaoyan.utils.Tools;
import com.cyrevo.network_mvp.base.mvp.BaseObserver;
import com.cyrevo.network_mvp.base.mvp.BasePresenter;
import com.cyrevo.network_mvp.childmvp.view.ITikuFeedBackView;

import java.util.Map;

public class TikuAddFeedbackPresenter extends BasePresenter<ITikuFeedBackView> {
    public TikuAddFeedbackPresenter(ITikuFeedBackView baseView) {
        super(baseView);
    }

    public void getTikuAddFeedback(int productId, int questionid, String content) {
        Map<String, String> commentParamTiKu = CommentParamUtils.getCommentParamTiKu();
        commentParamTiKu.put("productid", productId + "");
        commentParamTiKu.put("userid", UserSPF.getInstance().getUserId() + "");
        commentParamTiKu.put("questionid", questionid + "");
        //重新赋值sign，不然应该在赋值之前调用
        String sign = Tools.signTiKu(commentParamTiKu);
        // productid, userid and questionid are signed. content is added after signing, so it is
        // unsigned, and a null content becomes the text "null" through the + "" concatenation.
        commentParamTiKu.put("sign", sign);
        commentParamTiKu.put("content", content + "");
        addDisposable(mApiService.addTikuFeedback(commentParamTiKu), new BaseObserver(baseView) {

            @Override
            protected void onSuccess(Object data) {
                baseView.onSuccess(data);
            }
        });
    }
}
