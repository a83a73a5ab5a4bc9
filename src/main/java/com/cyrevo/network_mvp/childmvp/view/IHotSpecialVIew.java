package com.cyrevo.network_mvp.childmvp.view;

import com.cyrevo.network_mvp.base.mvp.BaseView;

/**
 * The int type is passed along with the payload, and its values are set by the caller.
 */
public interface IHotSpecialVIew<T> extends BaseView {
    /**
     * 热门专题请求请求成功
     * @param t
     * @param type
     */
    void onHotSpecialSuccess(T t,int type);

}
