/*
 * Declares callbacks for city results and hot-city results, both of type T.
 */
package com.cyrevo.network_mvp.childmvp.view;

import com.cyrevo.network_mvp.base.mvp.BaseView;

public interface ILocationCityView<T> extends BaseView {
    void onGetCitySuccess(T t);

    void onHotCitySuccess(T t);

}
