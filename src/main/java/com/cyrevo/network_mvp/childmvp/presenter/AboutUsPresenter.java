/*
 * Presenter that requests the about-us content and hands whatever the service returns straight to
 * its view.
 */
package com.cyrevo.network_mvp.childmvp.presenter;

import com.cyrevo.kaoyan.utils.CommentParamUtils;
import com.cyrevo.kaoyan.utils.Tools;
import com.cyrevo.network_mvp.base.mvp.BaseObserver;
import com.cyrevo.network_mvp.base.mvp.BasePresenter;
import com.cyrevo.network_mvp.base.mvp.BaseView;

import java.util.HashMap;

public class AboutUsPresenter extends BasePresenter<BaseView> {
    public AboutUsPresenter(BaseView baseView) {
        super(baseView);
    }

    /**
     * Starts from the common parameter map and adds fixed product and assist-type values. It then
     * signs the map and issues the request, and the response object reaches baseView.onSuccess
     * without any cast.
     */
    public void getAboutUsNew() {
        HashMap<String, String> commentParamTiKu = (HashMap<String, String>) CommentParamUtils
                .getCommentParamTiKu();
        commentParamTiKu.put("productid", "4");
        commentParamTiKu.put("assistype", "1");
        // The signature is computed before the sign entry is added, so it covers every other
        // parameter but not itself.
        String signTiKu = Tools.signTiKu(commentParamTiKu);
        commentParamTiKu.put("sign", signTiKu);

        addDisposable(mApiService.getAboutUs(commentParamTiKu), new BaseObserver(baseView) {

            @Override
            protected void onSuccess(Object t) {
                baseView.onSuccess(t);
            }

        });

    }
}
