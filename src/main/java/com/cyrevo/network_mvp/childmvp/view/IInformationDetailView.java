/*
 * Declares detail, praise and collection callbacks over type T; the praise callback also receives
 * two TextView widgets along with the result.
 */
package com.cyrevo.network_mvp.childmvp.view;

import android.widget.TextView;

import com.cyrevo.network_mvp.base.mvp.BaseView;

public interface IInformationDetailView<T> extends BaseView {

    /*
     * 详情
     * */
    void onDetailSuccess(T t);

    /*
     * 点赞成功
     * */
    void onPraiseSuccess(T t, TextView tvLike, TextView likeCount);

    //  收藏
    void onCanCollection(T t);

    // 收藏
    void onCannotCollection(T t);
}
