/*
 * Declares callbacks for feedback categories, image uploads and posted feedback, and all three
 * share one result type T.
 */
package com.cyrevo.network_mvp.childmvp.view;

import com.cyrevo.network_mvp.base.mvp.BaseView;

public interface IFeedbackView<T> extends BaseView {
    void onGetFeedbackCategorySuccess(T t);
    void onUploadImgSuccess(T t);
    void onPostFeedbackSuccess(T t);

}
