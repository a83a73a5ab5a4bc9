/*
 * Declares view callbacks for loaded collection data and for a deletion result paired with an int
 * position.
 */
package com.cyrevo.network_mvp.childmvp.view;

import com.cyrevo.network_mvp.base.mvp.BaseView;

public interface ICollectionView extends BaseView {
        void onGetMyInformationCollectSuccess(Object result);
        void onDeleteSuccess(Object result, int position);
}
