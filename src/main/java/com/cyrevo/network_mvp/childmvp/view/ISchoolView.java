package com.cyrevo.network_mvp.childmvp.view;

import com.cyrevo.network_mvp.base.mvp.BaseView;

/**
 * All twelve school callbacks share one T, so every school result reaches an implementer as that
 * type.
 */
public interface ISchoolView<T> extends BaseView {

    /**
     * 查询学校列表
     *
     * @param t
     */
    void onSchoolListSuccess(T t);

    /**
     * 查询学校类型筛选条件
     *
     * @param t
     */
    void onSchoolTypeSuccess(T t);

    //热门院校查询
    void onHotSchoolListSuccess(T t);

    //院校详情查询
    void onSchoolDetailSuccess(T t);

    //热门专业查询
    void onMajorSchoolListSuccess(T t);

    //查询所报院校
    void onAimSchoolSuccess(T t);

    /**
     * 查询考取院校
     *
     * @param t
     */
    void onAimMajorSuccess(T t);

    /**
     * 查询跟所报院校同专业的考研人
     *
     * @param t
     */
    void onNonAimMajorSuccess(T t);

    /**
     * 学科、学院等查询
     *
     * @param t
     */
    void onAcadListSuccess(T t);

    /**
     * 查询大学下所有专业列表
     *
     * @param t
     */
    void onUniversityMajorListSuccess(T t);

    /**
     * 查询分析占比
     *
     * @param t
     */
    void onSchoolProportionSuccess(T t);

    /**
     * 查询院校分数线
     *
     * @param t
     */
    void onSchoolLineSuccess(T t);
}
