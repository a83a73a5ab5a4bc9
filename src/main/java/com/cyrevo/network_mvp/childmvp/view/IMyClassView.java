/*
 * Declares a single callback that delivers the user's products as a UserProductsData object.
 */
package com.cyrevo.network_mvp.childmvp.view;

import com.cyrevo.network_mvp.base.mvp.BaseView;
import com.cyrevo.network_mvp.childmvp.model.UserProductsData;

public interface IMyClassView<T> extends BaseView {
    /**
     * 我的课程查询
     *
     * @param t
     */
    void onGetListSuccess(UserProductsData t);
}
