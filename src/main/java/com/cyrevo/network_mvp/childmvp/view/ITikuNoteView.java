/*
 * Declares a single note-deletion callback whose result has the generic type T.
 */
package com.cyrevo.network_mvp.childmvp.view;

import com.cyrevo.network_mvp.base.mvp.BaseView;

public interface ITikuNoteView<T> extends BaseView {
    /**
     * 删除笔记成功
     *
     * @param t
     */
    void onDelSuccess(T t);
}
