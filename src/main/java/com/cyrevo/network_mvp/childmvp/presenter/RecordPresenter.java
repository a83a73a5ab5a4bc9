/*
 * Manages the user's to-do records: fetching the list, adding a record, and fetching the records
 * for a given day. Each call starts from CommentParamUtils.getParamWenDuWang and adds the user id
 * from UserSPF. It signs with Tools.sign only after all fields are in the map, then passes the raw
 * response to an IRecordView callback.
 */
package com.cyrevo.network_mvp.childmvp.presenter;

import com.cyrevo.kaoyan.spf.UserSPF;
import com.cyrevo.kaoyan.utils.CommentParamUtils;
import com.cyrevo.kaoyan.utils.Tools;
import com.cyrevo.network_mvp.base.mvp.BaseObserver;
import com.cyrevo.network_mvp.base.mvp.BasePresenter;
import com.cyrevo.network_mvp.childmvp.view.IRecordView;

import java.util.HashMap;

public class RecordPresenter extends BasePresenter<IRecordView> {
    public RecordPresenter(IRecordView baseView) {
        super(baseView);
    }

    /**
     * 获取待办事项
     */
    public void getMyRecord() {
        HashMap<String, String> paramMap = (HashMap<String, String>) CommentParamUtils.getParamWenDuWang();
        paramMap.put("userid", UserSPF.getInstance().getUserId() + "");
        paramMap.put("sign", Tools.sign(paramMap));
        addDisposable(mApiService.getMyRecordList(paramMap), new BaseObserver(baseView) {
            @Override
            protected void onSuccess(Object data) {
                baseView.onGetRecordListSuccess(data);
            }

            // The empty override replaces BaseObserver's error handling, so a failed list load
            // reaches no view callback.
            @Override
            protected void onError(String msg) {

            }
        });
    }

    /**
     * 添加一个待办事项
     */
    public void addRecord(String record) {
        HashMap<String, String> paramMap = (HashMap<String, String>) CommentParamUtils.getParamWenDuWang();
        paramMap.put("userid", UserSPF.getInstance().getUserId() + ""); //用户ID
        // The record text is put before signing, so it is covered by the signature along with the
        // user id.
        paramMap.put("record", record); //记录事情
        paramMap.put("sign", Tools.sign(paramMap));
        addDisposable(mApiService.addRecord(paramMap), new BaseObserver(baseView) {
            @Override
            protected void onSuccess(Object data) {
                baseView.onAddRecordSuccess(data);
            }
        });
    }

    public void getTodayMyRecordList(String day) {
        HashMap<String, String> paramMap = (HashMap<String, String>) CommentParamUtils.getParamWenDuWang();
        paramMap.put("userid", UserSPF.getInstance().getUserId() + ""); //用户ID
        // The day string is sent under the key "data". It is included in the signature because it
        // is put before Tools.sign runs.
        paramMap.put("data", day); //年月日
        paramMap.put("sign", Tools.sign(paramMap));
        addDisposable(mApiService.getTodayMyRecordList(paramMap), new BaseObserver(baseView) {
            @Override
            protected void onSuccess(Object data) {
                baseView.onGetTodayRecordSuccess(data);
            }
        });
    }

}
