/*
 * Declares callbacks that hand comment data to the view: a CommentListData list, a CommentDataMode
 * detail, ReportTypeMode options, and Boolean or Integer results for deleting, reporting, liking,
 * adding and counting.
 */
package com.cyrevo.network_mvp.childmvp.view;

import com.cyrevo.module.commentnew.model.CommentDataMode;
import com.cyrevo.module.commentnew.model.CommentListData;
import com.cyrevo.module.commentnew.model.ReportTypeMode;
import com.cyrevo.network_mvp.base.mvp.BaseView;

import java.util.List;

public interface ICommentView extends BaseView {
    void onGetListSuccess(CommentListData commentListData);

    void onDeleteSuccess(Boolean isDelete);

    void onGetDetailSuccess(CommentDataMode commentDataMode);

    /**
     * Status arrives as a boxed Integer, so unboxing a null argument would throw a
     * NullPointerException.
     */
    void onAddReportSuccess(Integer status);

    void onGetReportTypeSuccess(List<ReportTypeMode> reportTypeModes);

    void onAddLikeSuccess(Integer status);

    void onAddCommentSuccess(Integer status);

    void onGetSingleCountSuccess(Integer count);

    void onGetCommentMessageCount(Integer count);

    void onUpdateCommentUserMessageCount(Boolean isUpdate);
}
