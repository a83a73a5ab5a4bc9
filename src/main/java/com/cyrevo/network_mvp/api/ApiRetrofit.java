/*
 * Lazily builds one Retrofit-backed ApiService and returns that same instance to every caller. All
 * requests therefore share one OkHttp client with Backend.INTERCEPTOR, 15-second connect and read
 * timeouts, Gson body conversion and RxJava 2 call adaptation.
 */
package com.cyrevo.network_mvp.api;

import com.cyrevo.kaoyan.net.Backend;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The one ApiService (Retrofit + Gson + RxJava 2) of the MVP part; hosts are mapped by Backend.
 */
public class ApiRetrofit {
    private static ApiService apiService;

    /**
     * Synchronized so two threads arriving together cannot each build a client. The base URL is
     * read from Backend.base() only on the first call, so later changes to it are not seen by the
     * cached service.
     */
    public static synchronized ApiService getApiService() {
        if (apiService == null) {
            OkHttpClient.Builder client = new OkHttpClient.Builder().addInterceptor(Backend.INTERCEPTOR)
                    .connectTimeout(15, TimeUnit.SECONDS).readTimeout(15, TimeUnit.SECONDS);
            // The "/" is appended because Retrofit rejects a base URL whose path does not end in a
            // slash.
            apiService = new Retrofit.Builder().baseUrl(Backend.base() + "/").client(client.build())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build().create(ApiService.class);
        }
        return apiService;
    }
}
