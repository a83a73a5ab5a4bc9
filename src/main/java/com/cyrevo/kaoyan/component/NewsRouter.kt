package com.cyrevo.kaoyan.component

import android.content.Context
import android.content.Intent
import com.xiaojinzi.component.impl.BiCallback
import com.xiaojinzi.component.impl.Callback

/**
 * Only toNewsCommentDetail takes BiCallback<Intent> and can return a result Intent; the others
 * report through a plain Callback. Java callers get none of the defaults and must pass every
 * argument.
 */
interface NewsRouter {

    /**
     * 跳转到考研资讯评论
     */
    fun toNewsComment(context: Context, typeId: String, newsId: String, title: String, callback: Callback? = null)

    /**
     * 跳转到考研资讯评论详情
     * context 上下文
     * newsId 资讯id
     * title 资讯标题
     * commentJson 评论json
     * callback 回调
     */
    fun toNewsCommentDetail(
        context: Context,
        newsId: String,
        title: String,
        commentJson:String,
        callback: BiCallback<Intent>? = null,
    )

    /**
     * 跳转到考研资讯详情
     * context 上下文
     * id 资讯id
     * mTypeId 考研类型
     * title 资讯标题
     * callback 回调
     */
    fun toNewsDetails(
        context: Context,
        id: String,
        mTypeId: String,
        categoryId: String,
        title: String,
        callback: Callback? = null,
    )

    /**
     * 跳转到考研资讯搜索
     */
    fun toNewsSearch(context: Context, typeId: String, key: String, callback: Callback? = null)

}
