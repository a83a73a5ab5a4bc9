/*
 * Marker view contract with no methods beyond the base view.
 */
package com.cyrevo.network_mvp.childmvp.view;

import com.cyrevo.network_mvp.base.mvp.BaseView;

public interface MyMaterialView extends BaseView {

}
