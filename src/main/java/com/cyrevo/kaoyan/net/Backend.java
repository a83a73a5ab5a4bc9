package com.cyrevo.kaoyan.net;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;

/**
 * The one backend setting: system property "backend" (default http://127.0.0.1:8765). Every host the
 * code names (*.example, cyrevo.com, csslcloud.net) is sent there; scheme, host and port are replaced,
 * path and query kept. Used by the OkHttp clients (INTERCEPTOR) and the Volley requests (url()).
 */
public final class Backend {
    public static String base() {
        return System.getProperty("backend", "http://127.0.0.1:8765");
    }

    public static boolean known(String host) {
        return host != null && (host.endsWith(".example") || host.endsWith("cyrevo.com") || host.endsWith("csslcloud.net"));
    }

    public static String url(String url) {
        HttpUrl u = url == null ? null : HttpUrl.parse(url);
        return u == null ? url : rewrite(u).toString();
    }

    public static HttpUrl rewrite(HttpUrl u) {
        if (!known(u.host())) return u;
        HttpUrl b = HttpUrl.get(base());
        return u.newBuilder().scheme(b.scheme()).host(b.host()).port(b.port()).build();
    }

    public static final Interceptor INTERCEPTOR = chain -> chain.proceed(
            chain.request().newBuilder().url(rewrite(chain.request().url())).build());
}
