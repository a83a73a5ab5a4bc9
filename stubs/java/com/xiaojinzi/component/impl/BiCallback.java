// Stand-in for the KComponent router 1.8 (not served here): a small working router for the generated route tables.
package com.xiaojinzi.component.impl;

public interface BiCallback<T> {
    void onSuccess(RouterResult result, T t);
    void onError(RouterErrorResult errorResult);
    void onCancel(RouterRequest originalRequest);

    class BiCallbackAdapter<T> implements BiCallback<T> {
        public void onSuccess(RouterResult result, T t) { }
        public void onError(RouterErrorResult errorResult) { }
        public void onCancel(RouterRequest originalRequest) { }
    }
}
