/*
 * Fetches course lists and their filter options for IFreeCourseView. Most methods start from the
 * common map returned by CommentParamUtils, add query fields, sign the map and put the signature
 * under "sign". getCatCourse instead wraps a CatCourseParam in a time-stamped envelope built by
 * getParams. Results are cast to the type each view callback expects, so a response of another
 * shape fails with ClassCastException inside onSuccess.
 */
package com.cyrevo.network_mvp.childmvp.presenter;

import com.android.volley.AuthFailureError;

import com.cyrevo.kaoyan.utils.CommentParamUtils;
import com.cyrevo.kaoyan.utils.Tools;
import com.cyrevo.network_mvp.base.mvp.BaseObserver;
import com.cyrevo.network_mvp.base.mvp.BasePresenter;
import com.cyrevo.network_mvp.childmvp.model.microcourse.CoureseNetSelectBean;
import com.cyrevo.network_mvp.childmvp.model.net.CatCourseParam;
import com.cyrevo.network_mvp.childmvp.view.IFreeCourseView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MicroCoursePresenter extends BasePresenter<IFreeCourseView> {
	public MicroCoursePresenter(IFreeCourseView baseView) {
		super(baseView);
	}
	/**
	 * 当没有选择年份时
	 * @param mMicroCoureseType
	 * @param mFreeStartIndex
	 * @param mFreeMaxIndex
	 */
	public void getCourseVideoList(int mMicroCoureseType, long mFreeStartIndex, long mFreeMaxIndex) {
		// The cast requires getCommentParam to return a HashMap; otherwise a ClassCastException is
		// thrown before any request is made.
		HashMap<String,String> params=(HashMap<String,String>)CommentParamUtils.getCommentParam();
		params.put("categoryid",mMicroCoureseType+"");
		params.put("p", mFreeStartIndex +"");
		// Indices are sent as decimal strings, so getCourseVideoList(3, 0, 20) sends categoryid
		// "3", p "0" and pn "20".
		params.put("pn",mFreeMaxIndex+"");
		// The signature is taken after all query fields are in place. Unlike the envelope
		// signature in getParams, it is not lowercased.
		String sign=Tools.sign(params);
		params.put("sign",sign);
		addDisposable(mApiService.getCourseVideoList(params),new BaseObserver(baseView){
			@Override protected void onSuccess(Object result) {
				((IFreeCourseView)baseView).onSuccess(result);
			}
		});
	}

	/**
	 * 当选择年份之后的方法
	 * @param mMicroCoureseType
	 * @param mFreeStartIndex
	 * @param mFreeMaxIndex
	 * @param mMicroCourseYear
	 */
	public void getCourseVideoList(int mMicroCoureseType, long mFreeStartIndex, long mFreeMaxIndex, int mMicroCourseYear) {
		HashMap<String,String> params=(HashMap<String,String>)CommentParamUtils.getCommentParam();
		params.put("categoryid",mMicroCoureseType+"");
		params.put("p", mFreeStartIndex +"");
		params.put("pn",mFreeMaxIndex+"");
		// The only difference from the overload above is that the chosen year joins the signed
		// fields.
		params.put("year", mMicroCourseYear+"");
		String sign=Tools.sign(params);
		params.put("sign",sign);
		addDisposable(mApiService.getCourseVideoList(params),new BaseObserver(baseView){
			@Override protected void onSuccess(Object result) {
				((IFreeCourseView)baseView).onSuccess(result);
			}
		});
	}


	/**
	 *
	 * 	{"PageIndex":1,"PageSize":20,"TypeIds":"PC,MIT,ML,EN","OrderBy":"sort","Asc":"0",
	 * 	"Years":"2019,2020,2021","PackageCateGory":"10","Keywords":"","sign":""}
	 */
	public void getWangXiaoCourse(long mFreeStartIndex, long mFreeMaxIndex,String subjactId,String yearId) {
		HashMap<String,String> params=(HashMap<String,String>)CommentParamUtils.getCommentParam();
		params.put("TypeIds",subjactId);
		params.put("OrderBy","sort");
		params.put("Asc","0");
		params.put("Years",yearId);
		// PackageCateGory, OrderBy and Asc are fixed; the caller chooses the subjects, years and
		// paging.
		params.put("PackageCateGory","10");
		params.put("PageIndex",mFreeStartIndex+"");
		// Here the start and max arguments become PageIndex and PageSize rather than p and pn.
		params.put("PageSize",mFreeMaxIndex+"");
		String sign=Tools.sign(params);
		params.put("sign",sign);
		addDisposable(mApiService.getFreeCourse(params),new BaseObserver(baseView){
			@Override protected void onSuccess(Object data) {
				((IFreeCourseView)baseView).onGetWangxiaoCourseSuccess((List)data);
			}
		});
	}

	public void getWangXiaoSelect() {
		HashMap<String,String> params=(HashMap<String,String>)CommentParamUtils.getCommentParam();
		// No extra fields are added, so the signature covers just the common parameters.
		String sign=Tools.sign(params);
		params.put("sign",sign);

		addDisposable(mApiService.getCourseSelect(params),new BaseObserver(baseView){
			@Override protected void onSuccess(Object data) {
				((IFreeCourseView)baseView).onGetWangxiaoCourseSelectSuccess((CoureseNetSelectBean)data);
			}
		});
	}

	public void searchWangXiaoCourse(long mFreeStartIndex, long mFreeMaxIndex, String subjactId, String yearId, String searchKey) {
		HashMap<String,String> params=(HashMap<String,String>)CommentParamUtils.getCommentParam();
		params.put("TypeIds",subjactId);
		params.put("OrderBy","sort");
		params.put("Asc","0");
		params.put("Years",yearId);
		params.put("PackageCateGory","10");
		params.put("PageIndex",mFreeStartIndex+"");
		params.put("PageSize",mFreeMaxIndex+"");
		// Sends the same query as getWangXiaoCourse plus Keywords, and the result goes to the same
		// callback, onGetWangxiaoCourseSuccess.
		params.put("Keywords",searchKey);
		String sign=Tools.sign(params);
		params.put("sign",sign);
		addDisposable(mApiService.getFreeCourse(params),new BaseObserver(baseView){
			@Override protected void onSuccess(Object data) {
				((IFreeCourseView)baseView).onGetWangxiaoCourseSuccess((List)data);
			}
		});
	}

	public void getCatCourse(int mCatId, int mCurrPage, int mPageNum) {
		CatCourseParam catCourseParam=new CatCourseParam();
		catCourseParam.setCatId(mCatId);
		catCourseParam.setP(mCurrPage);
		catCourseParam.setPn(mPageNum);
		Map<String,Object> params= null;
		try {
			// If getParams throws AuthFailureError, the request is skipped and only the stack
			// trace is printed.
			params = getParams(catCourseParam);
			addDisposable(mApiService.getCatCourse(params),new BaseObserver(baseView){
				@Override protected void onSuccess(Object result) {
					((IFreeCourseView)baseView).onGetCatCourseSuccess((List)result);
				}
			});
		} catch (AuthFailureError authFailureError) {
			authFailureError.printStackTrace();
		}
	}

	/**
	 * Signs appid, platform, time and ver and lowercases the result. The payload is then attached
	 * under "Data" with a capital D, unlike the "data" key used by the envelope helpers in the
	 * other presenters.
	 */
	protected Map<String,Object> getParams( Object T ) throws AuthFailureError {
		Map<String,String> map2=new HashMap<>();
		String beijingTime = Tools.getBeijingTime();
		map2.put("appid","100005");
		map2.put("platform","1");
		map2.put("time",beijingTime);
		map2.put("ver","1.0");
		String sign=Tools.sign(map2).toLowerCase();
		map2.put("sign",sign);
		Map<String,Object> params=new HashMap<>();
		params.putAll(map2);
		params.put("Data",T);
		return params;
	}
}
