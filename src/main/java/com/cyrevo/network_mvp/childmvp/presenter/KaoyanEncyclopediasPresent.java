/*
 * Requests the encyclopedia list and passes the reply to onEncyclopediasSuccess. No keys are added
 * beyond the common map, and that map is signed before "sign" is put in, so the signature covers
 * only the common parameters.
 */
package com.cyrevo.network_mvp.childmvp.presenter;

import com.cyrevo.kaoyan.utils.CommentParamUtils;
import com.cyrevo.kaoyan.utils.Tools;
import com.cyrevo.network_mvp.base.mvp.BaseObserver;
import com.cyrevo.network_mvp.base.mvp.BasePresenter;
import com.cyrevo.network_mvp.childmvp.view.IEncyclopediasView;

import java.util.HashMap;

public class KaoyanEncyclopediasPresent extends BasePresenter<IEncyclopediasView> {

    public KaoyanEncyclopediasPresent(IEncyclopediasView baseView) {
        super(baseView);
    }

    /*百科列表获取*/
    public void getKaoyanEncyclopediasList(){
        HashMap<String,String> params=(HashMap<String, String>) CommentParamUtils.getCommentParam();
        String signstring=Tools.sign(params);
        params.put("sign",signstring);
        addDisposable(mApiService.getKaoyanEncyclopediasList(params), new BaseObserver(baseView){
            @Override
            protected void onSuccess(Object encyclopediasList) {
                baseView.onEncyclopediasSuccess(encyclopediasList);
            }
        });
    }
}
