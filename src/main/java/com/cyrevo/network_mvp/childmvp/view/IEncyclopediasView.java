/*
 * A generic view whose single callback receives a result of the implementer's chosen type T.
 */
package com.cyrevo.network_mvp.childmvp.view;

import com.cyrevo.network_mvp.base.mvp.BaseView;

public interface IEncyclopediasView<T> extends BaseView {
    /**
     * 百科请求成功
     *
     * @param t
     */
    void onEncyclopediasSuccess(T t);
}
