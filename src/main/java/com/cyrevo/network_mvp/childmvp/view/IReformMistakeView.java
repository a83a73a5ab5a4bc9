/*
 * Declares callbacks for a PracticeEntity list of error data and for the result of deleting
 * everything.
 */
package com.cyrevo.network_mvp.childmvp.view;

import com.cyrevo.network_mvp.base.mvp.BaseView;
import com.cyrevo.network_mvp.childmvp.model.PracticeEntity;

import java.util.List;

public interface IReformMistakeView extends BaseView {
    void onGetErrorDataSuccess(List<PracticeEntity> practiceEntities);

    void onDeleteAllSuccess(Object object);
}
