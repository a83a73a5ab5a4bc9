/*
 * Declares callbacks for advertisement and information results of type T, plus a parameterless
 * signal for when no more data exists.
 */
package com.cyrevo.network_mvp.childmvp.view;

import com.cyrevo.network_mvp.base.mvp.BaseView;

public interface IInformationChildView<T> extends BaseView {

    void onAdvertisementSuccess(T t);
    void onInformationsSuccess(T t);
    /*
     * 没有更多数据
     * */
    void onNoMoreData();
}
