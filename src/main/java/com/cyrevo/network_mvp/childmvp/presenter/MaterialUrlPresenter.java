/*
 * Requests the address of one study material for the signed-in user and hands the parsed
 * MaterialsBean to MaterialUrlView. Each request carries the fixed value "7" along with the stored
 * user id and access token from UserSPF.
 */
package com.cyrevo.network_mvp.childmvp.presenter;

import com.cyrevo.kaoyan.spf.UserSPF;
import com.cyrevo.network_mvp.base.mvp.BaseObserver;
import com.cyrevo.network_mvp.base.mvp.BasePresenter;
import com.cyrevo.network_mvp.childmvp.model.MaterialsBean;
import com.cyrevo.network_mvp.childmvp.view.MaterialUrlView;

import java.util.HashMap;

public class MaterialUrlPresenter extends BasePresenter<MaterialUrlView> {
	public MaterialUrlPresenter(MaterialUrlView baseView) {
		super(baseView);
	}
	public void getMaterialUrl(int mMaterialId) {
		HashMap<String,String> materialParams=new HashMap<>();
		// The id travels as a string under "Id", so 42 becomes "42".
		materialParams.put("Id",mMaterialId+"");
		addDisposable(mApiService.getMaterialUrl("7",String.valueOf(UserSPF.getInstance().getUserId())
		,UserSPF.getInstance().getAccessToken(),materialParams),new BaseObserver(baseView){

			@Override
			protected void onSuccess(Object data) {
				((MaterialUrlView)baseView).onGetMaterialUrlSuccess((MaterialsBean) data);
			}
		});
	}
}
