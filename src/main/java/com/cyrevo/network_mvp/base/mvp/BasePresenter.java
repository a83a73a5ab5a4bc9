/*
 * Base class that presenters extend; it keeps the view and the shared ApiService. Each request
 * passed to addDisposable is subscribed on the io scheduler, observed on the Android main thread
 * and collected in one CompositeDisposable. detachView then cancels everything still pending.
 * setmContext must be called before any code reads mContext, which otherwise stays null.
 */
package com.cyrevo.network_mvp.base.mvp;

import android.content.Context;

import com.cyrevo.network_mvp.api.ApiRetrofit;
import com.cyrevo.network_mvp.api.ApiService;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

/**
 * Base of the presenters: holds the view and the ApiService, runs each call on io and answers on the main thread.
 */
public class BasePresenter<V extends BaseView> {
    public V baseView;
    /**
     * Runs for every presenter, but getApiService hands back the one shared instance, so no new
     * client is built.
     */
    protected ApiService mApiService = ApiRetrofit.getApiService();
    protected Context mContext;
    private CompositeDisposable compositeDisposable;

    public BasePresenter(V baseView) {
        this.baseView = baseView;
    }

    public void setmContext(Context context) {
        mContext = context;
    }

    public void detachView() {
        baseView = null;
        removeDisposable();
    }

    /**
     * The composite is created on first use. subscribeWith returns the observer it was given,
     * which is why the result can be cast back to DisposableObserver and added for later
     * cancellation.
     */
    public void addDisposable(Observable<?> observable, DisposableObserver observer) {
        if (compositeDisposable == null) compositeDisposable = new CompositeDisposable();
        compositeDisposable.add((DisposableObserver) observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribeWith(observer));
    }

    public void removeDisposable() {
        // Disposing a CompositeDisposable is final: anything added afterwards is disposed at once.
        // Because the field is not reset here, a presenter cannot start new requests after
        // detachView.
        if (compositeDisposable != null) compositeDisposable.dispose();
    }
}
