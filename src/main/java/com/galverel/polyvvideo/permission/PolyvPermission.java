/*
 * Overrides the parent's granted hook and drops the operation type, calling one argument-free
 * callback. If setResponseCallback was never called, a grant does nothing.
 */
package com.galverel.polyvvideo.permission;

/**
 * 播放和下载前申请运行时权限，回调不带操作类型
 */
public class PolyvPermission extends com.cyrevo.player.polyvsdk.permission.PolyvPermission {

    public interface ResponseCallback {
        void callback();
    }

    private ResponseCallback callback;

    public void setResponseCallback(ResponseCallback callback) {
        this.callback = callback;
    }

    @Override
    protected void granted(OperationType type) {
        if (callback != null) callback.callback();
    }
}
