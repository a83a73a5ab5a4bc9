/*
 * Builds signed parameter maps for an information detail screen and passes each server reply to
 * the view. Every method starts from a base map, adds its own keys, signs the map, adds the
 * signature under "sign", and registers the API call through addDisposable. Each call's observer
 * forwards the result from onSuccess to a view callback. The collection check and the collection
 * request also add the user id stored in UserSPF, and the check picks one of two callbacks from
 * the reply.
 */
package com.cyrevo.network_mvp.childmvp.presenter;

import android.widget.TextView;

import com.cyrevo.kaoyan.spf.UserSPF;
import com.cyrevo.kaoyan.utils.CommentParamUtils;
import com.cyrevo.kaoyan.utils.Tools;
import com.cyrevo.network_mvp.base.mvp.BaseObserver;
import com.cyrevo.network_mvp.base.mvp.BasePresenter;
import com.cyrevo.network_mvp.childmvp.model.net.CollectionParam;
import com.cyrevo.network_mvp.childmvp.view.IInformationDetailView;

import java.util.HashMap;

public class InformationDetailPresenter extends BasePresenter<IInformationDetailView> {

    private boolean isTips = false;
    public InformationDetailPresenter(IInformationDetailView baseView) {
        super(baseView);
    }

    /*请求资讯详情数据*/
    public void getInformationDetail(String aid, String catsid, String code) {
        // The cast assumes getCommentParam returns a HashMap, and the detail keys are added before
        // signing so they are part of the signed input.
        HashMap<String, String> params = (HashMap<String, String>) CommentParamUtils.getCommentParam();
        params.put("aid", aid);
        params.put("catsid", catsid);
        params.put("code", code);
        // The signature is computed before "sign" is put into the map, so it never covers itself;
        // adding the key earlier would change the signed input.
        String signString = Tools.sign(params);
        params.put("sign", signString);
        addDisposable(mApiService.getInformationDetail(params), new BaseObserver(baseView) {
            @Override
            protected void onSuccess(Object information) {
                baseView.onDetailSuccess(information);
            }
        });
    }

    /*请求点赞数据*/
    public void requestPraise(String aid, String type, TextView tv_info_dislike, TextView tv_praise_add) {
        HashMap<String, String> params = (HashMap<String, String>) CommentParamUtils.getCommentParam();
        params.put("contentid", aid);
        params.put("type",type);
        String signString = Tools.sign(params);
        params.put("sign", signString);
        addDisposable(mApiService.praiseInfo(params), new BaseObserver(baseView) {
            @Override
            protected void onSuccess(Object praiseMessage) {
                // The two TextViews are not touched here; they are carried through the async call
                // so the view can update them when the reply arrives.
                baseView.onPraiseSuccess(praiseMessage, tv_info_dislike, tv_praise_add);
            }
        });
    }

    /*判断是否能收藏*/
    public void isInformationCollection(String aid,String object) {

        HashMap<String,String> params=(HashMap<String, String>) CommentParamUtils.getCommentParam();
        params.put("artid",aid);
        params.put("object",object);
        params.put("userid", String.valueOf(UserSPF.getInstance().getUserId()));
        String signString= Tools.sign(params);
        params.put("sign", signString);
        addDisposable(mApiService.isInformationCollection(params), new BaseObserver(baseView) {
            @Override
            protected void onSuccess(Object information) {
                // The reply must unbox to an Integer: a value of 1 goes to onCannotCollection, and
                // any other value, such as 0, goes to onCanCollection.
                if ((int)information==1){
                    baseView.onCannotCollection(information);
                }
                else {
                    baseView.onCanCollection(information);
                }

            }
        });
    }

    /*收藏动作*/
    public void requestCollection(String aid, String object){
        HashMap<String,String> params=new HashMap<>();
        CollectionParam collectionParam=new CollectionParam();
        HashMap<String,String> baseparams=(HashMap<String, String>) collectionParam.getBaseParam();
        baseparams.put("artid",aid);
        baseparams.put("object",object);
        baseparams.put("userid", String.valueOf(UserSPF.getInstance().getUserId()));
        // Signed the same way as the other requests, with the keys added first and the signature
        // last, and baseparams is the map passed to requestCollection.
        String signstring= Tools.sign(baseparams);
        baseparams.put("sign",signstring);
        collectionParam.setArtid(aid);
        collectionParam.setObject(object);
        collectionParam.setUserid(String.valueOf(UserSPF.getInstance().getUserId()));
        collectionParam.setSign(signstring);
        addDisposable(mApiService.requestCollection(baseparams), new BaseObserver(baseView) {
            @Override
            protected void onSuccess(Object courseCollection) {
                baseView.onSuccess(courseCollection);
            }
        });
    }


}
