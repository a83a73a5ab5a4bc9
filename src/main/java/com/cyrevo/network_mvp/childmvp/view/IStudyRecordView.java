/*
 * Declares one deletion callback that pairs the result with an int position.
 */
package com.cyrevo.network_mvp.childmvp.view;

import com.cyrevo.network_mvp.base.mvp.BaseView;

public interface IStudyRecordView extends BaseView {
    void onDeleteSuccess(Object resultCodeModel, int position);
}
