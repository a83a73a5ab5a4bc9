/*
 * Lists, fetches and signs agreements for the signed-in user, and loads course details without
 * login. The three agreement calls sign the common parameters plus their own fields and send them
 * with the user id and access token from UserSPF. All three report to the same onSuccess callback,
 * so the view must know which request it made. getCourseDetailNoLogin builds its map from
 * NetBaseBean instead and answers through onGetCourseDetailSuccess.
 */
package com.cyrevo.network_mvp.childmvp.presenter;

import com.cyrevo.kaoyan.spf.UserSPF;
import com.cyrevo.kaoyan.utils.CommentParamUtils;
import com.cyrevo.kaoyan.utils.Tools;
import com.cyrevo.network_mvp.base.mvp.BaseObserver;
import com.cyrevo.network_mvp.base.mvp.BasePresenter;
import com.cyrevo.network_mvp.childmvp.model.CourseDetailBean;
import com.cyrevo.network_mvp.childmvp.model.net.NetBaseBean;
import com.cyrevo.network_mvp.childmvp.view.MyAgreementView;

import java.util.HashMap;

public class MyAgreementPresenter extends BasePresenter<MyAgreementView> {
	public MyAgreementPresenter(MyAgreementView baseView) {
		super(baseView);
	}
	public void getAgreementList(String type,String mobilesecret) {
		HashMap<String,String> params=(HashMap<String,String>)CommentParamUtils.getCommentParam();
		params.put("Status",type);
		params.put("PageIndex","1");
		// A single page of up to 1000 rows is requested, so later pages are never fetched.
		params.put("PageSize","1000");
		String sign=Tools.sign(params);
		params.put("sign",sign);
		// mobilesecret is passed to getAgreementList as its own argument, outside the signed map.
		addDisposable(mApiService.getAgreementList(mobilesecret,"7",String.valueOf(UserSPF.getInstance().getUserId())
				,UserSPF.getInstance().getAccessToken(),params),new BaseObserver(baseView){
			@Override
			protected void onSuccess(Object data) {
				((MyAgreementView)baseView).onSuccess(data);
			}
		});
	}
	public void getAgreement(String mPackageId) {
		HashMap<String,String> params=(HashMap<String,String>)CommentParamUtils.getCommentParam();
		params.put("Id",mPackageId);
		String sign=Tools.sign(params);
		params.put("sign",sign);
		addDisposable(mApiService.getAgreement("7",String.valueOf(UserSPF.getInstance().getUserId())
				,UserSPF.getInstance().getAccessToken(),params),new BaseObserver(baseView){
			@Override
			protected void onSuccess(Object data) {
				((MyAgreementView)baseView).onSuccess(data);
			}
		});
	}
	public void signAgreement(String mPackageId, String name, String idCardNum) {
		HashMap<String,String> params=(HashMap<String,String>)CommentParamUtils.getCommentParam();
		params.put("PackageId",mPackageId);
		params.put("Name",name);
		// The name and id number are added before signing, so the signature covers them.
		params.put("IdNo",idCardNum);
		String sign=Tools.sign(params);
		params.put("sign",sign);
		addDisposable(mApiService.signAgreement("7",String.valueOf(UserSPF.getInstance().getUserId())
				,UserSPF.getInstance().getAccessToken(),params),new BaseObserver(baseView){
			@Override
			protected void onSuccess(Object data) {
				((MyAgreementView)baseView).onSuccess(data);
			}
		});
	}
	public void getCourseDetailNoLogin(String mPackageId) {
		NetBaseBean netBaseBean=new NetBaseBean();
		// The raw HashMap cast requires getBaseParam to return a HashMap; the package id and the
		// sign are put into that map.
		HashMap map=(HashMap) netBaseBean.getBaseParam();
		map.put("packageid",mPackageId);
		String sign=Tools.sign(map);
		// The sign is also stored on the bean, but only the map is sent.
		netBaseBean.setSign(sign);
		map.put("sign",sign);
		addDisposable(mApiService.getCourseDetailNoLogin(map),new BaseObserver(baseView){
			@Override
			protected void onSuccess(Object data) {
				((MyAgreementView)baseView).onGetCourseDetailSuccess((CourseDetailBean)data);
			}
		});
	}
}
