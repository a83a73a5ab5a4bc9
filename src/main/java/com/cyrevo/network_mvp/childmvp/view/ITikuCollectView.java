/*
 * Adds no methods, so implementers need only meet BaseView's contract.
 */
package com.cyrevo.network_mvp.childmvp.view;

import com.cyrevo.network_mvp.base.mvp.BaseView;

public interface ITikuCollectView extends BaseView {
}
