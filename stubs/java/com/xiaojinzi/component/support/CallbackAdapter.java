// Stand-in for the KComponent router 1.8 (not served here): a small working router for the generated route tables.
package com.xiaojinzi.component.support;

import com.xiaojinzi.component.impl.Callback;
import com.xiaojinzi.component.impl.RouterErrorResult;
import com.xiaojinzi.component.impl.RouterRequest;
import com.xiaojinzi.component.impl.RouterResult;

public class CallbackAdapter implements Callback {
    public void onSuccess(RouterResult result) { }
    public void onError(RouterErrorResult errorResult) { }
    public void onCancel(RouterRequest originalRequest) { }
}
