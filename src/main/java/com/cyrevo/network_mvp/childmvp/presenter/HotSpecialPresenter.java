/*
 * Requests one page of the hot-special list with signed common parameters and hands the data to
 * IHotSpecialVIew together with the caller's flag.
 */
package com.cyrevo.network_mvp.childmvp.presenter;

import com.cyrevo.kaoyan.utils.CommentParamUtils;
import com.cyrevo.kaoyan.utils.Tools;
import com.cyrevo.network_mvp.base.mvp.BaseObserver;
import com.cyrevo.network_mvp.base.mvp.BasePresenter;
import com.cyrevo.network_mvp.childmvp.view.IHotSpecialVIew;

import java.util.Map;

public class HotSpecialPresenter extends BasePresenter<IHotSpecialVIew> {
    public HotSpecialPresenter(IHotSpecialVIew baseView) {
        super(baseView);
    }

    /**
     * 获取当前列表
     *
     * @param currPage
     * @param pageNum
     * @param flag     passed back to the view with the result
     */
    public void getHotSpecialList(long currPage, long pageNum, final int flag) {

        Map<String, String> param = CommentParamUtils.getCommentParam();
        // "pn" is the page size and "p" the current page; both are signed with the common
        // parameters.
        param.put("pn", pageNum + "");
        param.put("p", currPage + "");

        String sign = Tools.sign(param);
        param.put("sign", sign);

        addDisposable(mApiService.getHotSpecialList(param), new BaseObserver(baseView) {
            @Override
            protected void onSuccess(Object data) {
                // flag is final so the anonymous observer can capture it; it is returned unchanged
                // with the data.
                baseView.onHotSpecialSuccess(data, flag);
            }
        });
    }
}
