package com.cyrevo.network_mvp.base.mvp;

/**
 * 处理网络请求后给用户的反映
 */

public interface BaseView<T> {

    /**
     * 显示网络请求加载
     */
    void showLoading();

    /**
     * 隐藏网络请求加载
     */
    void hideLoading();

    /**
     * 请求失败
     *
     * @param msg 错误信息
     */
    void showError(String msg);

    /**
     * 请求成功回调
     */
    void onSuccess(T t);

    /**
     * 需要弹窗确认的内容
     */
    void showFailureDialog(int resultCode, String msg);

    /**
     * 业务失败回调
     */
    void onFailure(BaseModel result);
}
