/*
 * Declares callbacks for category, profession, university, subject, info, search, submit and login
 * results, all typed T; onMajorListSuccess also gets a String id.
 */
package com.cyrevo.network_mvp.childmvp.view;

import com.cyrevo.network_mvp.base.mvp.BaseView;

public interface IPerfectDataView<T> extends BaseView {
    void onGetCategorySuccess(T t);

    void onGetProfessionSuccess(T t);

    void onGetUniversitySuccess(T t);

    void onSubmitInfoSuccess(T t);

    void onLoginSuccess(T t);

    void onSubjectSuccess(T t);

    void onMajorListSuccess(T t, String id);

    void onCategorySuccess(T t);

    void onGetInfoSuccess(T t);

    void onSearchSuccess(T t);
}
