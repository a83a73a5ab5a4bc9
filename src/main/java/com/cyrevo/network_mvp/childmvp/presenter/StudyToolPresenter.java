/*
 * Fetches the study tool data: signs the common parameters from getCommentParam with Tools.sign,
 * appends the sign and delivers the raw result to the BaseView's onSuccess.
 */
package com.cyrevo.network_mvp.childmvp.presenter;

import com.cyrevo.kaoyan.utils.CommentParamUtils;
import com.cyrevo.kaoyan.utils.Tools;
import com.cyrevo.network_mvp.base.mvp.BaseObserver;
import com.cyrevo.network_mvp.base.mvp.BasePresenter;
import com.cyrevo.network_mvp.base.mvp.BaseView;

import java.util.Map;

/**
 * 类描述：备考早知道提交数据
 */
public class StudyToolPresenter extends BasePresenter<BaseView> {

    public StudyToolPresenter(BaseView baseView) {

        super(baseView);
    }

    public void getStudyTool() {
        Map<String, String> params = CommentParamUtils.getCommentParam();

        // No extra fields are added, so the signature covers every field sent except the sign.
        String sign = Tools.sign(params);
        params.put("sign", sign);

        addDisposable(mApiService.getStudyTool(params), new BaseObserver(baseView) {

            @Override
            protected void onSuccess(Object data) {
                baseView.onSuccess(data);
            }
        });
    }
}
