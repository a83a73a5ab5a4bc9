/*
 * Rewrites each outgoing request so it carries the WebView default User-Agent and passes it on
 * down the chain. Characters not allowed in a header value are replaced by '?' first.
 */
package com.cyrevo.network_mvp.api;

import android.util.Log;
import android.webkit.WebSettings;

import com.cyrevo.kaoyan.app.base.MyApp;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 通用请求头
 */
public class CommonInterceptor implements Interceptor {

    /**
     * 通用拦截器(全部请求地址和参数)
     */
    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(createNewRequest(chain));

    }


    /**
     * 创建新的request，处理请求头
     */
    private Request createNewRequest(Chain chain) {
        // Removing before adding leaves exactly one User-Agent header, whatever the caller set;
        // the method, body and URL are copied unchanged.
        Request mRequest = chain.request();
        //可以对原request做header重设
        Request newRequest = mRequest.newBuilder()
                .method(mRequest.method(), mRequest.body())
                .url(mRequest.url())
                .removeHeader("User-Agent")
                .addHeader("User-Agent", toHeaderSafe(WebSettings.getDefaultUserAgent(MyApp.getInstance())))
                .build();

        return newRequest;
    }

    /**
     * 将请求头值中不允许的字符替换为 '?'
     */
    private static String toHeaderSafe(String value) {
        StringBuilder sb = new StringBuilder(value.length());
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            // OkHttp rejects header values containing characters other than tab and 0x20–0x7e, so
            // those become '?'; for example, a value ending in 'é' (0xe9) ends in '?' instead.
            sb.append((c < 0x20 && c != '\t') || c >= 0x7f ? '?' : c);
        }
        return sb.toString();
    }


    private Response getResponseAndData(Chain chain, Request request) throws IOException {
        long t1 = System.nanoTime();//请求发起的时间
        Response response = chain.proceed(request);
        long t2 = System.nanoTime();//收到响应的时间
        // peekBody copies up to 1 MiB without consuming the body, so the caller can still read the
        // returned response; nanoseconds divided by 1e6 give milliseconds, so 2,500,000 ns logs as
        // 2.5ms.
        ResponseBody body = response.peekBody(1024 * 1024);
        Log.e("response", String.format("接收响应: [%s] %n返回json:【%s】 %.1fms %n%s", response.request().url(),
                body.string(),
                (t2 - t1) / 1e6d, response.headers()));
        return response;
    }
}
