/*
 * Declares callbacks for a purchase request's BaseModel, an OrderResultBean pay list, and untyped
 * Object results for order cancellation and onTQServiceSuccess.
 */
package com.cyrevo.network_mvp.childmvp.view;

import com.cyrevo.network_mvp.base.mvp.BaseModel;
import com.cyrevo.network_mvp.base.mvp.BaseView;
import com.cyrevo.network_mvp.childmvp.model.OrderResultBean;

public interface IMianShoudataView<T> extends BaseView {
    void onTQServiceSuccess(Object t);

    void onbuyCourseNowQuestSuccess(BaseModel model);
    void ongetPayListSuccess(OrderResultBean result);
    void onCancelOrderSuccess(Object result);
}
