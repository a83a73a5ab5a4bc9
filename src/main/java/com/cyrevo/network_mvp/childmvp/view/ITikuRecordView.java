/*
 * Marker view contract that adds nothing beyond the base view methods.
 */
package com.cyrevo.network_mvp.childmvp.view;

import com.cyrevo.network_mvp.base.mvp.BaseView;

public interface ITikuRecordView extends BaseView {

}
