/*
 * Adds no methods beyond BaseView, so implementers only meet that contract.
 */
package com.cyrevo.network_mvp.childmvp.view;

import com.cyrevo.network_mvp.base.mvp.BaseView;

public interface ILiveParamsView extends BaseView{
}
