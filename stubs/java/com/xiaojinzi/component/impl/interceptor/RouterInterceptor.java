// Stand-in for the KComponent router 1.8 (not served here): a small working router for the generated route tables.
package com.xiaojinzi.component.impl.interceptor;

import com.xiaojinzi.component.impl.RouterRequest;

public interface RouterInterceptor {
    void intercept(Chain chain) throws Exception;

    interface Chain {
        RouterRequest request();
        void proceed(RouterRequest request);
        void fail(Throwable error);
    }
}
