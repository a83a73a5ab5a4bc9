// Stand-in for the KComponent router 1.8 (not served here): a small working router for the generated route tables.
package com.xiaojinzi.component.impl.interceptor;

import java.util.HashMap;
import java.util.Map;

public class InterceptorCenter {
    private static final Map<String, RouterInterceptor> named = new HashMap<>();

    public static synchronized void registerInterceptor(String name, RouterInterceptor interceptor) { named.put(name, interceptor); }
    public static synchronized void unregisterInterceptor(String name) { named.remove(name); }
    public static synchronized RouterInterceptor getByName(String name) { return named.get(name); }
}
