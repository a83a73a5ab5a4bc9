/*
 * Fetches a page of the user's collections and deletes a collection entry, reporting each reply to
 * the view. Both methods write the same values into a param object and its base map, sign the map,
 * and store the signature in both. They then send the object along with "7", the stored user id
 * and the access token read from UserSPF at call time.
 */
package com.cyrevo.network_mvp.childmvp.presenter;

import com.cyrevo.kaoyan.spf.UserSPF;
import com.cyrevo.kaoyan.utils.Tools;
import com.cyrevo.network_mvp.base.mvp.BaseObserver;
import com.cyrevo.network_mvp.base.mvp.BasePresenter;
import com.cyrevo.network_mvp.childmvp.model.CollectionParam;
import com.cyrevo.network_mvp.childmvp.model.CourseMemoParam;
import com.cyrevo.network_mvp.childmvp.view.ILiveCollectView;

import java.util.HashMap;

public class LiveCollectionPresenter extends BasePresenter<ILiveCollectView> {


    public LiveCollectionPresenter(ILiveCollectView baseView) {
        super(baseView);
    }

    /**
     *收藏-获取列表
     */
    public void requestCollectionPage(long pageIndex,long pageSize){
        HashMap<String, String> params = new HashMap<>();
        CollectionParam paramsMode = new CollectionParam();
        HashMap<String, String> baseParam = (HashMap<String, String>) paramsMode.getBaseParam();
        // Page numbers become strings by concatenation, so pageIndex 2 and pageSize 20 become "2"
        // and "20" in both the map and the object.
        baseParam.put("PageIndex", "" + pageIndex);
        paramsMode.setPageIndex(""+pageIndex);
        baseParam.put("PageSize", "" + pageSize);
        paramsMode.setPageSize(""+pageSize);
        // The signature is taken before "sign" is added to baseParam, so it covers the page keys
        // plus whatever getBaseParam supplied.
        String signString = Tools.sign(baseParam);
        paramsMode.setSign(signString);
        baseParam.put("sign", signString);
        addDisposable(mApiService.getCollectionPage("7", String.valueOf(UserSPF.getInstance().getUserId()), UserSPF.getInstance().getAccessToken(),paramsMode), new BaseObserver(baseView) {
            @Override
            protected void onSuccess(Object object) {
                baseView.onGetCollectSuccess(object);
            }
        });
    }

    /**
     * 删除收藏
     */
    public void requestDelteCollection(String mId){
        HashMap<String, String> params = new HashMap<>();
        CourseMemoParam paramsMode = new CourseMemoParam();
        HashMap<String, String> baseParam = (HashMap<String, String>) paramsMode.getBaseParam();
        baseParam.put("id", "" + mId);
        paramsMode.setId(mId);
        // The order matches the page request: the id is added, the map is signed, and the
        // signature is then copied into the object that is sent.
        String signString = Tools.sign(baseParam);
        paramsMode.setSign(signString);
        baseParam.put("sign", signString);
        addDisposable(mApiService.requestDelteCollection("7", String.valueOf(UserSPF.getInstance().getUserId()), UserSPF.getInstance().getAccessToken(),paramsMode), new BaseObserver(baseView){
            @Override
            protected void onSuccess(Object object) {
                baseView.onDeleteCollectionSuccess(object);
            }
        });
    }
}
