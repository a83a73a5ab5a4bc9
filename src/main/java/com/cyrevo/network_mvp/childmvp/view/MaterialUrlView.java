/*
 * View contract called with the materials bean once fetching it succeeds.
 */
package com.cyrevo.network_mvp.childmvp.view;

import com.cyrevo.network_mvp.base.mvp.BaseView;
import com.cyrevo.network_mvp.childmvp.model.MaterialsBean;

public interface MaterialUrlView extends BaseView {
    void onGetMaterialUrlSuccess(MaterialsBean materialsBean);
}
