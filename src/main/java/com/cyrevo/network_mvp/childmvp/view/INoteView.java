/*
 * Declares a deletion callback that carries the result and an int position.
 */
package com.cyrevo.network_mvp.childmvp.view;

import com.cyrevo.network_mvp.base.mvp.BaseView;

public interface INoteView<T> extends BaseView {
    void onDeleteSuccess(T t, int pos);
}
