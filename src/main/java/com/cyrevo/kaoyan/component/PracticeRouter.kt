/*
 * Declares how other code opens the practice-question screens: the stage, year and knowledge-point
 * lists, the answering screen, the collection, error, history, note and ranking views, a
 * question-report input and a browser page. Most identifiers are passed as Int, but questionId is
 * a Long, and most of the list views pair subjectId with subjectParentId. Every method ends with
 * an optional callback that defaults to null. toExercisesListView is the only method that takes
 * its arguments as one Bundle, and the only one whose callback is a BiCallback<Intent>.
 */
package com.cyrevo.kaoyan.component

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.xiaojinzi.component.impl.BiCallback
import com.xiaojinzi.component.impl.Callback

/**
 * toCollectionView, toErrorView and toHistoryView share the same (subjectId, subjectParentId,
 * typeId) arguments. toExercisesCollectionView, toExercisesErrorView and toExercisesHistoryView
 * share subjectId, subjectParentId, titleName, mType and exercisesId, and the error and history
 * variants also take a nullable id as their first argument. toExercisesInputView is the only
 * method with a defaulted argument besides the callback: note defaults to null.
 */
interface PracticeRouter {

    /**
     * 跳转到考研收藏列表视图
     */
    fun toCollectionView(context: Context, subjectId:Int, subjectParentId: Int, typeId: Int, callback: Callback? = null)

    /**
     * 跳转到考研错误列表视图
     */
    fun toErrorView(context: Context, subjectId:Int, subjectParentId: Int, typeId: Int, callback: Callback? = null)

    /**
     * 跳转到考研练题-题目报错
     */
    fun toExercisesBrowserView(
        context: Context,
        url: String,
        callback: Callback? = null
    )

    /**
     * 跳转到考研练题-收藏列表页面
     * context 上下文
     * subjectId 科目ID
     * titleName 标题名称
     * callback 回调
     */
    fun toExercisesCollectionView(
        context: Context,
        subjectId: Int,
        subjectParentId: Int,
        titleName: String,
        mType: Int,
        exercisesId: Int,
        callback: Callback? = null
    )

    /**
     * 跳转到考研练题-错题列表页面
     * context 上下文
     * id 考研ID
     * subjectId 科目ID
     * titleName 标题名称
     * callback 回调
     */
    fun toExercisesErrorView(
        context: Context,
        id: Int?,
        subjectId: Int,
        subjectParentId: Int,
        titleName: String,
        mType: Int,
        exercisesId: Int,
        callback: Callback? = null
    )

    /**
     * 跳转到考研练题-章节练习保存答题记录
     */
    fun toExercisesHistoryView(
        context: Context,
        id: Int?,
        subjectId: Int,
        subjectParentId: Int,
        titleName: String,
        mType: Int,
        exercisesId: Int,
        callback: Callback? = null
    )

    /**
     * 跳转到考研练题-题目报错
     * context 上下文
     * exercisesId 考研id
     * questionId 题目id
     * questionTypeId 问题类型id
     * callback 回调
     */
    fun toExercisesInputView(
        context: Context,
        type: Int,
        exercisesId: Int,
        subjectId: Int,
        questionId: Long,
        questionTypeId: Int,
        note: String? = null,
        callback: Callback? = null
    )

    /**
     * 跳转到考研练题-练题列表页面
     */
    fun toExercisesListView(context: Context, data: Bundle, callback: BiCallback<Intent>? = null)

    /**
     * 跳转到考研练题-笔记列表页面
     */
    fun toExercisesNoteView(
        context: Context,
        exercisesId: Int,
        subjectId: Int,
        subjectParentId: Int,
        json: String,
        titleName: String,
        callback: Callback? = null
    )

    /**
     * 跳转到考研-练题答题页面
     */
    fun toExercisesView(
        context: Context,
        isNew: Boolean,
        subjectParentId: Int,
        subjectId: Int,
        titleName: String,
        exercisesId: Int,
        exercisesName: String,
        callback: Callback? = null
    )

    /**
     * 跳转到考研练题-历史列表页面
     */
    fun toHistoryView(context: Context, subjectId:Int, subjectParentId: Int, typeId: Int, callback: Callback? = null)

    /**
     * 跳转到考研练题-知识点列表页面
     * context 上下文
     * subjectId 科目id
     * subjectName 科目名称
     * callback 回调
     */
    fun toKnowledgeView(
        context: Context,
        subjectId: Int,
        subjectParentId: Int,
        subjectName: String,
        callback: Callback? = null
    )

    /**
     * 跳转到考研-考前测试页面
     */
    fun toMockView(context: Context, typeId:Int, callback: Callback? = null)

    /**
     * 跳转到考研-练题笔记页面
     */
    fun toNoteView(context: Context, subjectId: Int, subjectParentId: Int, callback: Callback? = null)

    /**
     * 跳转到考研-练题排名页面
     */
    fun toRankingView(context: Context, subjectId: Int, callback: Callback? = null)

    /**
     * 跳转到考研练题-阶段列表页面
     * context 上下文
     * typeId 考研类型
     * callback 回调
     */
    fun toStageView(
        context: Context,
        typeId: Int,
        callback: Callback? = null
    )

    /**
     * 跳转到考研练题-年份列表页面
     * context 上下文
     * typeId 考研类型
     * callback 回调
     */
    fun toYearView(
        context: Context,
        typeId: Int,
        callback: Callback? = null
    )

}
