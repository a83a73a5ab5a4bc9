/*
 * Declares overall and per-user ranking callbacks, both taking untyped Object results.
 */
package com.cyrevo.network_mvp.childmvp.view;

import com.cyrevo.network_mvp.base.mvp.BaseView;

public interface IRankingView extends BaseView {
    void onGetAllRanking(Object result);
    void onGetUserRanking(Object result);
}
