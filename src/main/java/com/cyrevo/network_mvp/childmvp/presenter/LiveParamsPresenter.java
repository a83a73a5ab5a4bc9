/*
 * Presenter that only binds an ILiveParamsView to BasePresenter and defines no requests of its
 * own.
 */
package com.cyrevo.network_mvp.childmvp.presenter;

import com.cyrevo.network_mvp.base.mvp.BasePresenter;
import com.cyrevo.network_mvp.childmvp.view.ILiveParamsView;

public class LiveParamsPresenter  extends BasePresenter<ILiveParamsView> {
    public LiveParamsPresenter(ILiveParamsView mView) {
        super(mView);
    }
}
