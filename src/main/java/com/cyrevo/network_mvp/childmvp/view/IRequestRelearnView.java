/*
 * Declares callbacks for a submit result, the user's RelearnDataBean and an
 * ApprovalProgressListBean.
 */
package com.cyrevo.network_mvp.childmvp.view;

import com.cyrevo.network_mvp.base.mvp.BaseView;
import com.cyrevo.network_mvp.childmvp.model.ApprovalProgressListBean;
import com.cyrevo.network_mvp.childmvp.model.RelearnDataBean;

public interface IRequestRelearnView extends BaseView {
    void onSubmitSuccess(Object result);
    void onGetMyRelearnData(RelearnDataBean relearnDataBean);
    void onGetRelearnProgressSuccess(ApprovalProgressListBean approvalProgressListBean);
}
