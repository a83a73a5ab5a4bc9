// Stand-in for the KComponent router 1.8 (not served here): a small working router for the generated route tables.
package com.xiaojinzi.component.impl.service;

import java.util.HashMap;
import java.util.Map;

public class ServiceManager {
    private static final Map<String, Object> services = new HashMap<>();

    public static synchronized <T> void register(Class<T> type, String name, T service) {
        services.put(type.getName() + "#" + (name == null ? "" : name), service);
    }

    @SuppressWarnings("unchecked")
    public static synchronized <T> T get(Class<T> type, String name) {
        return (T) services.get(type.getName() + "#" + (name == null ? "" : name));
    }
}
