/*
 * Presenter that deletes a user's collected information articles by id and reports back which list
 * position was removed.
 */
package com.cyrevo.network_mvp.childmvp.presenter;

import com.cyrevo.kaoyan.spf.UserSPF;
import com.cyrevo.kaoyan.utils.CommentParamUtils;
import com.cyrevo.kaoyan.utils.Tools;
import com.cyrevo.network_mvp.base.mvp.BaseObserver;
import com.cyrevo.network_mvp.base.mvp.BasePresenter;
import com.cyrevo.network_mvp.childmvp.view.ICollectionView;

import java.util.HashMap;

public class CollectionPresenter extends BasePresenter<ICollectionView> {
    public CollectionPresenter(ICollectionView view) {
        super(view);
    }

    /**
     * artids is sent exactly as given, so several ids must already be joined in the form the
     * service expects. The user id comes from UserSPF, and the whole map is signed before the sign
     * entry is added. deletePosition is not sent and is handed back to the view with the result.
     */
    public void deleteMyInformationCollection(String artids, final int deletePosition) {
        HashMap<String, String> commentParamTiKu = (HashMap<String, String>) CommentParamUtils
                .getCommentParam();
        commentParamTiKu.put("userid", String.valueOf(UserSPF.getInstance().getUserId()));
        commentParamTiKu.put("artids", artids);
        String signTiKu = Tools.sign(commentParamTiKu);
        commentParamTiKu.put("sign", signTiKu);
        addDisposable(mApiService.deleteMyInformationCollect(commentParamTiKu), new BaseObserver(true, baseView) {

            @Override
            protected void onSuccess(Object t) {
                baseView.onDeleteSuccess(t, deletePosition);
            }
        });

    }
}
