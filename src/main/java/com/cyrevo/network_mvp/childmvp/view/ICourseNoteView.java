/*
 * Declares callbacks for a loaded NotesEntity and for edit and delete outcomes; the delete outcome
 * also carries an int position.
 */
package com.cyrevo.network_mvp.childmvp.view;

import com.cyrevo.network_mvp.base.mvp.BaseView;
import com.cyrevo.network_mvp.childmvp.model.NotesEntity;

public interface ICourseNoteView extends BaseView {
    void onGetCourseNoteListSuccess(NotesEntity notesEntity);
    void onEditSuccess(boolean isSuccess);
    void onDeleteSuccess(int position , boolean isSuccess);
}
