/*
 * Declares callbacks for exit, reason submission and version check results, all typed T.
 */
package com.cyrevo.network_mvp.childmvp.view;

import com.cyrevo.network_mvp.base.mvp.BaseView;

public interface ISettingView<T> extends BaseView {
    void onExitSuccess(T t);
    void onRequestSubmitResaonSuccess(T t);
    void onCheckVersionSuccess(T t);
}
