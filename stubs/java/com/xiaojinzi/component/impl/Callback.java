// Stand-in for the KComponent router 1.8 (not served here): a small working router for the generated route tables.
package com.xiaojinzi.component.impl;

public interface Callback {
    void onSuccess(RouterResult result);
    void onError(RouterErrorResult errorResult);
    void onCancel(RouterRequest originalRequest);
}
