/*
 * Loads a class's catalog and the room details for a lesson's DianBo or ZhiBo playback for
 * IMyClassCatalogView. Each call fills a VideoRequestParams, wraps it with getParams in a signed,
 * time-stamped envelope and sends it. The two room calls carry the caller's isPlayerOrDownload
 * flag through to the callback unchanged, so the view knows what to do with the RoomBean.
 */
package com.cyrevo.network_mvp.childmvp.presenter;

import com.cyrevo.kaoyan.utils.Tools;
import com.cyrevo.module.course.model.RoomBean;
import com.cyrevo.network_mvp.base.mvp.BaseObserver;
import com.cyrevo.network_mvp.base.mvp.BasePresenter;
import com.cyrevo.network_mvp.childmvp.model.VideoRequestParams;
import com.cyrevo.network_mvp.childmvp.view.IMyClassCatalogView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyClassCatalogPresenter extends BasePresenter<IMyClassCatalogView> {
	public MyClassCatalogPresenter(IMyClassCatalogView baseView) {
		super(baseView);
	}
	public void getMyClassCatalogList(long classID) {
		VideoRequestParams params=new VideoRequestParams();
		// The catalog query uses only the product id; the room queries set an app id, course id
		// and lesson id instead.
		params.setProductid(classID);
		Map<String,Object> params2=getParams(params);
		addDisposable(mApiService.getMyClassCatalogList(params2),new BaseObserver(baseView){
			@Override
			protected void onSuccess(Object data) {
				((IMyClassCatalogView)baseView).onGetCatalogSuccess((List)data);
			}
		});
	}
	public void getDianBoLessonRoom(long classID,int lessonID,boolean isPlayerOrDownload) {
		VideoRequestParams params=new VideoRequestParams();
		params.setAppID("102500");
		params.setCourseID(classID);
		params.setLessonID(lessonID);
		Map<String,Object> params2=getParams(params);
		addDisposable(mApiService.getDianBoLessonRoom(params2),new BaseObserver(baseView){
			@Override
			protected void onSuccess(Object data) {
				((IMyClassCatalogView)baseView).onGetDianBoRoomSuccess((RoomBean)data,isPlayerOrDownload);
			}
		});
	}
	public void getLessonZhiBoRoom(long classID,int lessonID,boolean isPlayerOrDownload) {
		VideoRequestParams params=new VideoRequestParams();
		params.setAppID("102500");
		params.setCourseID(classID);
		params.setLessonID(lessonID);
		Map<String,Object> params2=getParams(params);
		addDisposable(mApiService.getLessonZhiBoRoom(params2),new BaseObserver(baseView){
			@Override
			protected void onSuccess(Object data) {
				((IMyClassCatalogView)baseView).onGetZhiBoRoomSuccess((RoomBean)data,isPlayerOrDownload);
			}
		});
	}
	/**
	 * The signature covers only appid, platform, time and ver and is lowercased. A null payload
	 * leaves out the data key entirely rather than sending it as null.
	 */
	protected Map<String,Object> getParams( Object T ) {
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
		if (T!=null) {
			params.put("data", T);
		}
		return params;
	}
}
