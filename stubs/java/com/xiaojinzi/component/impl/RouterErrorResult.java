// Stand-in for the KComponent router 1.8 (not served here): a small working router for the generated route tables.
package com.xiaojinzi.component.impl;

public class RouterErrorResult {
    private final RouterRequest request;
    private final Throwable error;

    public RouterErrorResult(RouterRequest request, Throwable error) {
        this.request = request;
        this.error = error;
    }

    public RouterRequest getOriginalRequest() { return request; }
    public Throwable getError() { return error; }
}
