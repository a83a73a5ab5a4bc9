/*
 * Declares callbacks for fetching collected items and for deleting a collection, both taking a
 * result of type T.
 */
package com.cyrevo.network_mvp.childmvp.view;

import com.cyrevo.network_mvp.base.mvp.BaseView;

public interface ILiveCollectView<T> extends BaseView {
    /**
     * 收藏
     *
     * @param t
     */
    void onGetCollectSuccess(T t);

    void onDeleteCollectionSuccess(T t);
}
