/*
 * Requests school and major data for the ISchoolView: target schools and majors, enrolment
 * figures, score lines, hot and filtered school lists, school types, colleges and enrolment
 * details. Two signing schemes appear: getCommentParam("5", "1.0") signed with Tools.sign, and
 * getParamInfo signed with Tools.signInfo. In both schemes the sign is computed before any
 * request-specific field is added, so only the common fields are signed. Each call goes to
 * addDisposable with a BaseObserver built with the true flag, whose onSuccess passes the raw
 * result to the matching view callback.
 */
package com.cyrevo.network_mvp.childmvp.presenter;

import android.text.TextUtils;

import com.cyrevo.kaoyan.spf.UserSPF;
import com.cyrevo.kaoyan.utils.CommentParamUtils;
import com.cyrevo.kaoyan.utils.Tools;
import com.cyrevo.network_mvp.base.mvp.BaseObserver;
import com.cyrevo.network_mvp.base.mvp.BasePresenter;
import com.cyrevo.network_mvp.childmvp.view.ISchoolView;

import java.util.HashMap;
import java.util.Map;

/**
 * 类描述：目标院校
 */
public class SchoolPresenter extends BasePresenter<ISchoolView> {

    public SchoolPresenter(ISchoolView baseView) {
        super(baseView);
    }

    /**
     * 获取目标院校
     */
    public void getAimSchool() {
        // The user id is passed to getAimSchool as its own argument, outside the signed map.
        Map<String, String> signParams = (Map<String, String>) CommentParamUtils.getCommentParam("5", "1.0");
        String sign = Tools.sign(signParams);
        signParams.put("sign", sign);
        addDisposable(mApiService.getAimSchool(String.valueOf(UserSPF.getInstance().getUserId()), signParams), new BaseObserver(baseView, true) {

            @Override
            protected void onSuccess(Object data) {
                baseView.onAimSchoolSuccess(data);
            }
        });
    }

    /**
     * 获取某好专业下的学校招生信息
     *
     * @param unvId    学校id
     * @param year     年
     * @param umId     专业id
     * @param pageNo   页码
     * @param pageSize 每页显示条数
     */
    public void getSchoolProportion(String unvId, String year, String umId, long pageNo, long pageSize) {
        // Values are mixed. The signed common fields stay strings, unvId, year and umId are parsed
        // to Integer, and pageNo and pageSize stay long, so the map is typed Object.
        Map<String, Object> paramInfo = new HashMap<>();
        Map<String, String> signParams = (Map<String, String>) CommentParamUtils.getCommentParam("5", "1.0");
        String sign = Tools.sign(signParams);
        signParams.put("sign", sign);
        paramInfo.putAll(signParams);
        // unvId is required: Integer.parseInt throws NumberFormatException for null, empty or
        // non-numeric text, before any request is made.
        paramInfo.put("unvId", Integer.parseInt(unvId));
        // year and umId are optional. TextUtils.isEmpty is true for null or "", so the key is left
        // out, while umId "12" would be sent as the number 12.
        if (!TextUtils.isEmpty(year)) {
            paramInfo.put("year", Integer.parseInt(year));
        }
        if (!TextUtils.isEmpty(umId)) {
            paramInfo.put("umId", Integer.parseInt(umId));
        }
        // Paging goes in as long values, e.g. 1 and 20 become Long 1 and Long 20, not strings as
        // in the getParamInfo-based requests.
        paramInfo.put("pageNo", pageNo);
        paramInfo.put("pageSize", pageSize);
        // The signed strings and the typed numbers travel together in one map; the result reaches
        // the view untyped.
        addDisposable(mApiService.getSchoolProportion(paramInfo), new BaseObserver(baseView, true) {

            @Override
            protected void onSuccess(Object data) {
                baseView.onSchoolProportionSuccess(data);
            }
        });
    }

    /**
     * 获取某好专业下的学校招生信息
     *
     * @param unvId    学校id
     * @param year     年
     * @param umId     专业id
     * @param pageNo   页码
     * @param pageSize 每页显示条数
     */
    public void getSchoolLine(String unvId, String year, String umId, long pageNo, long pageSize) {
        // Builds the same map as getSchoolProportion, with the same parsing rules, but sends it to
        // getSchoolLine and reports through onSchoolLineSuccess.
        Map<String, Object> paramInfo = new HashMap<>();
        Map<String, String> signParams = (Map<String, String>) CommentParamUtils.getCommentParam("5", "1.0");
        String sign = Tools.sign(signParams);
        signParams.put("sign", sign);
        paramInfo.putAll(signParams);
        paramInfo.put("unvId", Integer.parseInt(unvId));
        if (!TextUtils.isEmpty(year)) {
            paramInfo.put("year", Integer.parseInt(year));
        }
        if (!TextUtils.isEmpty(umId)) {
            paramInfo.put("umId", Integer.parseInt(umId));
        }
        paramInfo.put("pageNo", pageNo);
        paramInfo.put("pageSize", pageSize);
        addDisposable(mApiService.getSchoolLine(paramInfo), new BaseObserver(baseView, true) {

            @Override
            protected void onSuccess(Object data) {
                baseView.onSchoolLineSuccess(data);
            }
        });
    }

    /**
     * 获取热门院校
     *
     * @param currPage 当前页码
     * @param pageNum  分页条数
     */
    public void getHotSchoolList(long currPage, long pageNum) {
        // The getParamInfo fields are signed with signInfo before page and page_size are added, so
        // paging is unsigned. Page numbers become decimal strings, e.g. currPage 3 gives page "3".
        Map<String, String> paramInfo = CommentParamUtils.getParamInfo();
        String sign = Tools.signInfo(paramInfo);
        paramInfo.put("page", currPage + "");
        paramInfo.put("page_size", pageNum + "");
        paramInfo.put("sign", sign);
        addDisposable(mApiService.getHotSchoolList(paramInfo), new BaseObserver(baseView, true) {

            @Override
            protected void onSuccess(Object data) {
                baseView.onHotSchoolListSuccess(data);
            }
        });
    }

    /**
     * 获取所有院校类型
     */
    public void getSchoolType() {
        // Only the common fields and their sign are sent.
        Map<String, String> paramInfo = CommentParamUtils.getParamInfo();
        String sign = Tools.signInfo(paramInfo);
        paramInfo.put("sign", sign);
        addDisposable(mApiService.getSchoolType(paramInfo), new BaseObserver(baseView, true) {

            @Override
            protected void onSuccess(Object data) {
                baseView.onSchoolTypeSuccess(data);
            }
        });
    }


    /**
     * 获取院校数据列表
     *
     * @param uni_name          院校名称
     * @param province          院校省份
     * @param uni_prop_ids      院校属性
     * @param aca_category_id   院校特色
     * @param currPage          当前页码
     * @param pageNum           分页条数
     */
    public void getSchoolList(String uni_name, String province, String uni_prop_ids, String aca_category_id, long currPage, long pageNum) {
        // The four filters are put as given, with no empty check unlike getSchoolProportion, and
        // all are added after signing.
        Map<String, String> paramInfo = CommentParamUtils.getParamInfo();
        String sign = Tools.signInfo(paramInfo);
        paramInfo.put("uni_name", uni_name);
        paramInfo.put("province", province);
        paramInfo.put("uni_prop_ids", uni_prop_ids);
        paramInfo.put("aca_category_id", aca_category_id);
        paramInfo.put("page", currPage + "");
        paramInfo.put("sign", sign);
        addDisposable(mApiService.getSchoolList(paramInfo), new BaseObserver(baseView, true) {

            @Override
            protected void onSuccess(Object data) {
                baseView.onSchoolListSuccess(data);
            }
        });
    }


    /**
     * 院校专业分类下搜索
     *
     * @param majorId  一级分类
     * @param proId    省份
     * @param propId   二级分类
     * @param typeId   学校性质
     * @param page     页码
     * @param pageSize 每页条数
     */
    public void getMajorSchoolList(String majorId, String proId, String propId, String typeId, long page, long pageSize) {
        // The pattern is the same: the four ids go in as unchecked, unsigned strings, and page and
        // pageSize become decimal strings.
        Map<String, String> paramInfo = CommentParamUtils.getParamInfo();
        String sign = Tools.signInfo(paramInfo);
        paramInfo.put("majorId", majorId);
        paramInfo.put("proId", proId);
        paramInfo.put("propId", propId);
        paramInfo.put("typeId", typeId);
        paramInfo.put("page", page + "");
        paramInfo.put("pageSize", pageSize + "");
        paramInfo.put("sign", sign);
        addDisposable(mApiService.getMajorSchoolList(paramInfo), new BaseObserver(baseView, true) {

            @Override
            protected void onSuccess(Object data) {
                baseView.onMajorSchoolListSuccess(data);
            }
        });
    }

    /**
     * 获取目标专业
     */
    public void getAimMajor() {
        // Works like getAimSchool: signed common fields, plus the user id as a separate argument.
        Map<String, String> signParams = (Map<String, String>) CommentParamUtils.getCommentParam("5", "1.0");
        String sign = Tools.sign(signParams);
        signParams.put("sign", sign);
        addDisposable(mApiService.getAimMajor(String.valueOf(UserSPF.getInstance().getUserId()), signParams), new BaseObserver(baseView, true) {

            @Override
            protected void onSuccess(Object data) {
                baseView.onAimMajorSuccess(data);
            }
        });
    }


    /**
     * 获取非目标专业
     */
    public void getNonAimMajor(int majorId) {
        // majorId is already an int, so it is put as an Integer without parsing; it is added to
        // the Object map after signing.
        Map<String, Object> paramInfo = new HashMap<>();
        Map<String, String> signParams = (Map<String, String>) CommentParamUtils.getCommentParam("5", "1.0");
        String sign = Tools.sign(signParams);
        signParams.put("sign", sign);
        paramInfo.putAll(signParams);
        paramInfo.put("majorId", majorId);
        addDisposable(mApiService.getNonAimMajor(paramInfo), new BaseObserver(baseView, true) {

            @Override
            protected void onSuccess(Object data) {
                baseView.onNonAimMajorSuccess(data);
            }
        });
    }

    /**
     * 获取院校详情
     */
    public void getSchoolDetail(String uni_id) {
        // uni_id is added after signing, so it is not covered by the sign.
        Map<String, String> paramInfo = CommentParamUtils.getParamInfo();
        String sign = Tools.signInfo(paramInfo);
        paramInfo.put("uni_id", uni_id);
        paramInfo.put("sign", sign);
        addDisposable(mApiService.getSchoolDetail(paramInfo), new BaseObserver(baseView, true) {

            @Override
            protected void onSuccess(Object data) {
                baseView.onSchoolDetailSuccess(data);
            }
        });
    }

    /**
     * 院校学院列表
     *
     * @param unvid     院校ID
     * @param page      页码
     * @param pagesize  每页条数
     */
    public void getAcadList(String unvid, long page, long pagesize) {
        // The keys here are the lowercase unvid and pagesize, unlike getSchoolProportion's unvId
        // and the pageSize used by getMajorSchoolList; keep each spelling as written.
        Map<String, String> paramInfo = CommentParamUtils.getParamInfo();
        String sign = Tools.signInfo(paramInfo);
        paramInfo.put("unvid", unvid);
        paramInfo.put("page", page + "");
        paramInfo.put("pagesize", pagesize + "");
        paramInfo.put("sign", sign);
        addDisposable(mApiService.getAcadList(paramInfo), new BaseObserver(baseView, true) {

            @Override
            protected void onSuccess(Object data) {
                baseView.onAcadListSuccess(data);
            }
        });
    }

    /**
     * 招生信息
     *
     * @param unvid     院校ID
     * @param acadid    学院ID
     * @param page      页码
     * @param pagesize  每页条数
     */
    public void getUniversityMajorList(String unvid, String acadid, long page, long pagesize) {
        // Adds acadid to getAcadList's keys; paging values become decimal strings, and none of the
        // request fields are signed.
        Map<String, String> paramInfo = CommentParamUtils.getParamInfo();
        String sign = Tools.signInfo(paramInfo);
        paramInfo.put("unvid", unvid);
        paramInfo.put("acadid", acadid);
        paramInfo.put("page", page + "");
        paramInfo.put("pagesize", pagesize + "");
        paramInfo.put("sign", sign);
        addDisposable(mApiService.getUniversityMajorList(paramInfo), new BaseObserver(baseView, true) {

            @Override
            protected void onSuccess(Object data) {
                baseView.onUniversityMajorListSuccess(data);
            }
        });
    }

}
