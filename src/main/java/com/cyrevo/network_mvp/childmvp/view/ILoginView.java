/*
 * Declares callbacks for login, user-info, phone-binding and password reset or set results. Each
 * takes the generic type T except onLoginSuccess, which always receives a UserInfoEntity whatever
 * T is.
 */
package com.cyrevo.network_mvp.childmvp.view;

import com.cyrevo.network_mvp.base.mvp.BaseView;
import com.cyrevo.network_mvp.childmvp.model.UserInfoEntity;

public interface ILoginView<T> extends BaseView {
    void onSaveUserInfoSuccess(T t);
    void onCheckMobileSuccess(T t);
    void onGetRandomSuccess(T t);
    void onLoginSuccess(UserInfoEntity t);
    void onQuickLoginSuccess(T t);
    void onGetInfoSuccess(T t);
    void onUpdateSuccess(T t);
    void onGetUserInfoSuccess(T t);
    void onOtherLoginSuccess(T t);
    void onBindGetRandomSuccess(T t);
    void onBindPhoneSuccess(T t);
    void onResetPwdCheckMobileSuccess(T t);
    void onResetPwdGetRandomSuccess(T t);
    void onResetPwdSuccess(T t);
    void onSetPwdSuccess(T t);
    void onGetPhPCompleteInfoSuccess(T t);
    void onGetCodeSuccess(T t);

}
