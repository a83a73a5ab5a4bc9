/*
 * Requests the ticket for the signed-in user with the signed common parameters and passes whatever
 * arrives to the generic BaseView.onSuccess without casting.
 */
package com.cyrevo.network_mvp.childmvp.presenter;

import com.cyrevo.kaoyan.spf.UserSPF;
import com.cyrevo.kaoyan.utils.CommentParamUtils;
import com.cyrevo.kaoyan.utils.Tools;
import com.cyrevo.network_mvp.base.mvp.BaseObserver;
import com.cyrevo.network_mvp.base.mvp.BasePresenter;
import com.cyrevo.network_mvp.base.mvp.BaseView;

import java.util.HashMap;

public class MyActivationCodePresenter extends BasePresenter<BaseView> {
	public MyActivationCodePresenter(BaseView baseView) {
		super(baseView);
	}

	public void requsetTicket() {
		HashMap<String,String> params=(HashMap<String,String>)CommentParamUtils.getCommentParam();
		// Nothing is added to the common map, so the signature covers only its entries; the user
		// id and access token travel as separate arguments.
		String sign=Tools.sign(params);
		params.put("sign",sign);
		addDisposable(mApiService.getTicket("7",String.valueOf(UserSPF.getInstance().getUserId())
				,UserSPF.getInstance().getAccessToken(),params),new BaseObserver(baseView){
			@Override
			protected void onSuccess(Object data) {
				baseView.onSuccess(data);
			}
		});
	}
}
