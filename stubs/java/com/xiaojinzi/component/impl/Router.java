// Stand-in for the KComponent router 1.8 (not served here): a small working router for the generated route tables.
package com.xiaojinzi.component.impl;

import android.content.Context;
import androidx.fragment.app.Fragment;
import java.util.HashMap;
import java.util.Map;

public class Router {
    private static final Map<Class<?>, Object> apis = new HashMap<>();

    public static Navigator with(Context context) { return new Navigator(context, null); }
    public static Navigator with(Fragment fragment) { return new Navigator(null, fragment); }

    @SuppressWarnings("unchecked")
    public static synchronized <T> T withApi(Class<T> api) {
        Object impl = apis.get(api);
        if (impl == null) {
            try {
                impl = Class.forName(api.getName() + "RouterApiGenerated").newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("no generated router api for " + api.getName(), e);
            }
            apis.put(api, impl);
        }
        return (T) impl;
    }
}
