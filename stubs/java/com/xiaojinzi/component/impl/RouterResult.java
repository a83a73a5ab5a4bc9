// Stand-in for the KComponent router 1.8 (not served here): a small working router for the generated route tables.
package com.xiaojinzi.component.impl;

public class RouterResult {
    private final RouterRequest request;

    public RouterResult(RouterRequest request) { this.request = request; }
    public RouterRequest getOriginalRequest() { return request; }
}
