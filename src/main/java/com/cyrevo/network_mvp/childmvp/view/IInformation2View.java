package com.cyrevo.network_mvp.childmvp.view;

import android.widget.TextView;

import com.cyrevo.network_mvp.base.mvp.BaseView;

/**
 * Most callbacks take T. The comment count is an Integer instead, and the praise callback also
 * carries a TextView.
 */
public interface IInformation2View<T> extends BaseView {
    /**
     * 考试相关 考研  考博
     *
     * @param t
     */
    void onCategorySuccess(T t);

    /**
     * 专业查询
     *
     * @param t
     */
    void onSubjectSuccess(T t);

    /**
     * 资讯种类
     *
     * @param t
     */
    void onCategoryTypeSuccess(T t);

    /**
     * 资讯列表
     *
     * @param t
     */
    void onInfoListSuccess(T t);

    /**
     * 资讯详情
     *
     * @param t
     */
    void onInfoDetailsSuccess(T t);

    /**
     * 获取列表，详情自己的评论
     */
    void onCommentCountSuccess(Integer allCount);

    /**
     * 点赞成功
     * @param t
     * @param likeCount
     */
    void onAddPraiseSuccess(T t, TextView likeCount);
}
