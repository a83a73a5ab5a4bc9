/*
 * Callback contract for a view told when a deletion succeeds.
 */
package com.cyrevo.network_mvp.childmvp.view;

import com.cyrevo.network_mvp.base.mvp.BaseView;

public interface ITikuPaperNoteView<T> extends BaseView {
    /**
     * 删除错题本成功后
     */
    void onDelSuccess(T t);
}
