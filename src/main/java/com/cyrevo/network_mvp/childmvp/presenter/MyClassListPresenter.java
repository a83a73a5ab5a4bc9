/*
 * Requests one page of the signed-in user's courses and hands the parsed UserProductsData to
 * IMyClassView. The payload is a SendOrderBean that getParamsPayOrder wraps in a signed envelope.
 */
package com.cyrevo.network_mvp.childmvp.presenter;

import com.cyrevo.kaoyan.spf.UserSPF;
import com.cyrevo.kaoyan.utils.Tools;
import com.cyrevo.network_mvp.base.mvp.BaseObserver;
import com.cyrevo.network_mvp.base.mvp.BasePresenter;
import com.cyrevo.network_mvp.childmvp.model.SendOrderBean;
import com.cyrevo.network_mvp.childmvp.model.UserProductsData;
import com.cyrevo.network_mvp.childmvp.view.IMyClassView;

import java.util.HashMap;
import java.util.Map;

public class MyClassListPresenter extends BasePresenter<IMyClassView> {
	public MyClassListPresenter(IMyClassView baseView) {
		super(baseView);
	}
	/**
	 * 请求我的课程数据
	 * @param pageIndex
	 */
	public void getMyCourseList(int pageIndex) {
		// Five product type codes are sent as an array filter, together with product status "0".
		String[] type=new String[]{"1","2","3","11","12"};
		SendOrderBean sendOrderBean=new SendOrderBean();
		sendOrderBean.setProductStatus("0");
		sendOrderBean.setProductType(type);
		sendOrderBean.setUserID(""+ UserSPF.getInstance().getUserId());
		sendOrderBean.setPageIndex(""+pageIndex);
		// Pages hold ten rows, so getMyCourseList(1) requests page "1" of size "10".
		sendOrderBean.setPageSize("10");
		Map<String,Object> params=getParamsPayOrder(sendOrderBean);
		addDisposable(mApiService.getMyCourseList(params),new BaseObserver(baseView){
			@Override
			protected void onSuccess(Object result) {
				((IMyClassView)baseView).onGetListSuccess((UserProductsData) result);
			}
		});
	}

	/**
	 * This method is public and declares no checked exception. The signature covers appid,
	 * platform, time and ver, and the payload goes under "data" after signing.
	 */
	public Map<String,Object> getParamsPayOrder( Object T ) {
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
		params.put("data",T);
		return params;
	}
}
