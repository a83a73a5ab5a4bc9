/*
 * Declares three callbacks: an ExamGroupList for the exam list, a LockState for the share check,
 * and ShareData for sharing.
 */
package com.cyrevo.network_mvp.childmvp.view;

import com.cyrevo.kaoyan.ui.adapter.exam.share.ShareData;
import com.cyrevo.network_mvp.base.mvp.BaseView;
import com.cyrevo.network_mvp.childmvp.model.ExamGroupList;
import com.cyrevo.network_mvp.childmvp.model.LockState;

public interface IExamListView extends BaseView {
        void onExamListSuccess(ExamGroupList examGroupList);
        void onIsShareSuccess(LockState lockState);
        void onGetShareDataSuccess(ShareData shareData);

}
