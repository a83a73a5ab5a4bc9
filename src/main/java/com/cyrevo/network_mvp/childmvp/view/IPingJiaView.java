/*
 * Declares callbacks for like, list, report, report-type and add results, using Boolean, Integer,
 * Object and BaseModel parameters rather than one generic type.
 */
package com.cyrevo.network_mvp.childmvp.view;

import com.cyrevo.network_mvp.base.mvp.BaseModel;
import com.cyrevo.network_mvp.base.mvp.BaseView;

public interface IPingJiaView extends BaseView {
    void onAddLikeSuccess(Boolean isSuccess);
    void onGetPingjiaListSuccess(Object result);
    void onAddReportSuccess(Integer status);
    void onGetReportTypeSuccess(Object result);
    void onAddPingjiaSuccess(BaseModel resultCodeModel);
}
