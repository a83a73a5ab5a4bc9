/*
 * Requests ranking data for a product from the question-bank service: the current user's own
 * ranking and the full ranking list. Both calls start from getCommentParamTiKu, sign with
 * Tools.signTiKu, and forward the raw response to the matching IRankingView callback.
 */
package com.cyrevo.network_mvp.childmvp.presenter;

import com.cyrevo.kaoyan.spf.UserSPF;
import com.cyrevo.kaoyan.utils.CommentParamUtils;
import com.cyrevo.kaoyan.utils.Tools;
import com.cyrevo.network_mvp.base.mvp.BaseObserver;
import com.cyrevo.network_mvp.base.mvp.BasePresenter;
import com.cyrevo.network_mvp.childmvp.view.IRankingView;

import java.util.HashMap;

public class RankingPresenter extends BasePresenter<IRankingView> {
    public RankingPresenter(IRankingView baseView) {
        super(baseView);
    }

    /**
     * 返回用户排名信息
     */
    public void getUserRankingNew(int productId) {
        HashMap<String, String> paramMap = (HashMap<String, String>) CommentParamUtils.getCommentParamTiKu();
        paramMap.put("productid", String.valueOf(productId));
        // Only the per-user request includes userid. getAllRankNew sends the product id alone, so
        // its signature is computed over fewer fields.
        paramMap.put("userid", UserSPF.getInstance().getUserId() + "");
        paramMap.put("sign", Tools.signTiKu(paramMap));
        addDisposable(mApiService.getUserRank(paramMap), new BaseObserver(baseView) {
            @Override
            protected void onSuccess(Object data) {
                baseView.onGetUserRanking(data);
            }
        });
    }

    public void getAllRankNew(int productId) {
        HashMap<String, String> paramMap = (HashMap<String, String>) CommentParamUtils.getCommentParamTiKu();
        paramMap.put("productid", String.valueOf(productId));
        paramMap.put("sign", Tools.signTiKu(paramMap));
        addDisposable(mApiService.getAllRankNew(paramMap), new BaseObserver(baseView) {
            @Override
            protected void onSuccess(Object data) {
                baseView.onGetAllRanking(data);
            }
        });
    }
}
