// Stand-in for the Polyv cloud-class SDK (com.easefun.polyv.foundationsdk): response callback.
package com.easefun.polyv.foundationsdk.net;

public abstract class PolyvrResponseCallback<T> {
    public abstract void onSuccess(T t);

    public void onFailure(PolyvResponseBean<T> responseBean) { }

    public void onError(Throwable e) { }
}
