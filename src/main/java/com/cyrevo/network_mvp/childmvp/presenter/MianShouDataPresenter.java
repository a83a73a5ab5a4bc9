/*
 * Builds paged order-list queries and an order cancellation for the signed-in user. Each payload
 * is wrapped in a signed envelope and sent with the user id and access token from UserSPF. The
 * three list methods differ only in the status filter and optional app and product filters. All
 * three report to ongetPayListSuccess, so the callback alone does not tell the view which list
 * answered. Cancellation uses a second envelope that differs only in its ver field, and it passes
 * the raw result to onCancelOrderSuccess.
 */
package com.cyrevo.network_mvp.childmvp.presenter;

import com.android.volley.AuthFailureError;

import com.cyrevo.kaoyan.spf.UserSPF;
import com.cyrevo.kaoyan.utils.Des3Utils;
import com.cyrevo.kaoyan.utils.Tools;
import com.cyrevo.network_mvp.base.mvp.BaseObserver;
import com.cyrevo.network_mvp.base.mvp.BasePresenter;
import com.cyrevo.network_mvp.childmvp.model.OrderInfoBean;
import com.cyrevo.network_mvp.childmvp.model.OrderResultBean;
import com.cyrevo.network_mvp.childmvp.model.SendCannelOrderBean;
import com.cyrevo.network_mvp.childmvp.model.SendOrderBean;
import com.cyrevo.network_mvp.childmvp.view.IMianShoudataView;

import java.util.HashMap;
import java.util.Map;

public class MianShouDataPresenter extends BasePresenter<IMianShoudataView> {
	public MianShouDataPresenter(IMianShoudataView baseView) {
		super(baseView);
	}
	public void getUnPayedList(int mPageIndex) {
		SendOrderBean sendOrderBean=new SendOrderBean();
		// Status filters are comma-separated strings; this list sends two codes.
		sendOrderBean.setStatus("0,13");
		sendOrderBean.setUserID(""+UserSPF.getInstance().getUserId());
		sendOrderBean.setPageIndex(""+mPageIndex);
		// Pages are fixed at ten rows, so getUnPayedList(2) asks for page "2" of size "10".
		sendOrderBean.setPageSize("10");
		Map<String,Object> params= null;
		try {
			// If building the envelope throws AuthFailureError, nothing is sent and the view gets
			// no callback; the stack trace is only printed.
			params = getParamsPayOrder(sendOrderBean);
			addDisposable(mApiService.getPayList("7",String.valueOf(UserSPF.getInstance().getUserId())
					,UserSPF.getInstance().getAccessToken(),params),new BaseObserver(baseView){
				@Override
				protected void onSuccess(Object result) {
					((IMianShoudataView)baseView).ongetPayListSuccess((OrderResultBean) result);
				}
			});
		} catch (AuthFailureError authFailureError) {
			authFailureError.printStackTrace();
		}
	}
	public void getPayedList(int mPageIndex) {
		SendOrderBean sendOrderBean=new SendOrderBean();
		sendOrderBean.setUserID(""+UserSPF.getInstance().getUserId());
		sendOrderBean.setStatus("1,9,10,17");
		sendOrderBean.setPageIndex(""+mPageIndex);
		sendOrderBean.setPageSize("10");
		Map<String,Object> params= null;
		try {
			params = getParamsPayOrder(sendOrderBean);
			addDisposable(mApiService.getPayList("7",String.valueOf(UserSPF.getInstance().getUserId())
					,UserSPF.getInstance().getAccessToken(),params),new BaseObserver(baseView){
				@Override
				protected void onSuccess(Object result) {
					((IMianShoudataView)baseView).ongetPayListSuccess((OrderResultBean) result);
				}
			});
		} catch (AuthFailureError authFailureError) {
			authFailureError.printStackTrace();
		}
	}
	public void getPayIngList(int mPageIndex) {
		SendOrderBean sendOrderBean=new SendOrderBean();
		// This list adds two app ids and one product id as array filters beside the status.
		sendOrderBean.setAppID(new String[]{"100011","100016"});
		sendOrderBean.setUserID(""+UserSPF.getInstance().getUserId());
		sendOrderBean.setStatus("13");
		sendOrderBean.setPageIndex(""+mPageIndex);
		sendOrderBean.setPageSize("10");
		sendOrderBean.setAppProductID(new String[]{"PL10005"});
		Map<String,Object> params= null;
		try {
			params = getParamsPayOrder(sendOrderBean);
			addDisposable(mApiService.getPayList("7",String.valueOf(UserSPF.getInstance().getUserId())
					,UserSPF.getInstance().getAccessToken(),params),new BaseObserver(baseView){
				@Override
				protected void onSuccess(Object result) {
					((IMianShoudataView)baseView).ongetPayListSuccess((OrderResultBean) result);
				}
			});
		} catch (AuthFailureError authFailureError) {
			authFailureError.printStackTrace();
		}
	}
	public void cancelOrder(OrderInfoBean mItemOrderInfoBean) {
		SendCannelOrderBean orderBean=new SendCannelOrderBean();
		orderBean.setOrderID(mItemOrderInfoBean.getOrderID());
		orderBean.setRequestNum("");
		orderBean.setAppID("100005");
		orderBean.setStatus("5");
		// The cancel payload records the target status and, as PreStatus, the current status read
		// from the item being cancelled.
		orderBean.setPreStatus(mItemOrderInfoBean.getOrderStatus());
		orderBean.setUserID(""+UserSPF.getInstance().getUserId());
		// The signed-in user appears both as the order owner and as the operator.
		orderBean.setOperID(""+UserSPF.getInstance().getUserId());
		// The operator name is passed through Des3Utils.desEncryption before it is sent.
		orderBean.setOperName(Des3Utils.desEncryption(UserSPF.getInstance().getUserName()));
		orderBean.setOperDesc("");
		Map<String,Object> params= null;
		try {
			params = getParamsPayOrderFive(orderBean);
			addDisposable(mApiService.cancelOrder("7",String.valueOf(UserSPF.getInstance().getUserId())
					,UserSPF.getInstance().getAccessToken(),params),new BaseObserver(baseView){
				@Override
				protected void onSuccess(Object result) {
					((IMianShoudataView)baseView).onCancelOrderSuccess(result);
				}
			});
		} catch (AuthFailureError authFailureError) {
			authFailureError.printStackTrace();
		}
	}
	/**
	 * Signs only the envelope fields appid, platform, time and ver, then lowercases the signature.
	 * The payload is added under "data" after signing, so it is not part of the signature input.
	 */
	protected Map<String,Object> getParamsPayOrder( Object T ) throws AuthFailureError {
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
	/**
	 * Builds the same envelope as getParamsPayOrder but with ver "5.0". Because ver is signed, the
	 * two helpers produce different signatures for the same time.
	 */
	protected Map<String,Object> getParamsPayOrderFive( Object T ) throws AuthFailureError {
		Map<String,String> map2=new HashMap<>();
		String beijingTime = Tools.getBeijingTime();
		map2.put("appid","100005");
		map2.put("platform","1");
		map2.put("time",beijingTime);
		map2.put("ver","5.0");
		String sign=Tools.sign(map2).toLowerCase();
		map2.put("sign",sign);
		Map<String,Object> params=new HashMap<>();
		params.putAll(map2);
		params.put("data",T);
		return params;
	}
}
