/*
 * Declares callbacks for profile data: categories, professions, universities, provinces, search,
 * avatar upload and info updates. onUserUpdateInfoSuccess is overloaded and takes either an int
 * gender or a raw Map alongside the result.
 */
package com.cyrevo.network_mvp.childmvp.view;

import com.cyrevo.network_mvp.base.mvp.BaseView;

import java.util.Map;

public interface IMySelfDataView<T> extends BaseView {
    void onGetCategorySuccess(T t);

    void onGetProfessionSuccess(T t);

    void onGetUniversitySuccess(T t);

    void onSubmitInfoSuccess(T t);

    void onGetProvincesSuccess(T t);

    void onAvatarLoadSuccess(T t);

    void onSearchSuccess(T t);

    void onUserUpdateInfoSuccess(int gender, T t);

    void onUpdateNickSuccess(T t);

    void onUserUpdateInfoSuccess(Map map, T t);
}
