// Stand-in for the Polyv cloud-class SDK (com.easefun.polyv.foundationsdk): runs a request Observable and
// answers the callback on the main thread (a PolyvResponseBean item means failure).
package com.easefun.polyv.foundationsdk.net;

import android.os.Handler;
import android.os.Looper;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

public class PolyvResponseExcutor {
    @SuppressWarnings("unchecked")
    public static <T> Disposable excuteUndefinData(Observable<?> observable, PolyvrResponseCallback<T> callback) {
        Handler main = new Handler(Looper.getMainLooper());
        return ((Observable<Object>) observable).subscribeOn(Schedulers.io()).subscribeWith(new DisposableObserver<Object>() {
            @Override
            public void onNext(Object o) {
                main.post(() -> {
                    if (isDisposed()) return;
                    if (o instanceof PolyvResponseBean) callback.onFailure((PolyvResponseBean<T>) o);
                    else callback.onSuccess((T) o);
                });
            }

            @Override
            public void onError(Throwable e) {
                main.post(() -> { if (!isDisposed()) callback.onError(e); });
            }

            @Override
            public void onComplete() { }
        });
    }
}
