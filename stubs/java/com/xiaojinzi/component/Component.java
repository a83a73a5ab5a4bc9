// Stand-in for the KComponent router 1.8 (not served here): a small working router for the generated route tables.
package com.xiaojinzi.component;

import com.xiaojinzi.component.bean.RouterBean;
import com.xiaojinzi.component.impl.ModuleRouterImpl;
import com.xiaojinzi.component.impl.application.ModuleApplicationImpl;
import com.xiaojinzi.component.support.Inject;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class Component {
    // Module names whose generated classes autoRegisterModule looks for (the build plugin's job in the real library).
    private static final String[] MODULES = {"app", "common", "course", "component", "account", "news", "practice", "schools"};
    private static final Map<String, RouterBean> routes = new HashMap<>();
    private static final List<ModuleApplicationImpl> applications = new ArrayList<>();
    private static Config config;
    private static boolean debug;

    public static void init(boolean isDebug, Config c) {
        debug = isDebug;
        config = c;
        if (c.isAutoRegisterModule()) for (String m : MODULES) registerModule(m);
    }

    public static boolean isDebug() { return debug; }

    public static Config getConfig() {
        if (config == null) throw new IllegalStateException("Component.init has not been called");
        return config;
    }

    public static synchronized boolean registerModule(String host) {
        String name = host.substring(0, 1).toUpperCase(Locale.ROOT) + host.substring(1);
        boolean found = false;
        try {
            ModuleRouterImpl r = (ModuleRouterImpl) Class.forName("com.xiaojinzi.component.impl." + name + "RouterGenerated").newInstance();
            r.initMap();
            routes.putAll(r.getRouterMap());
            found = true;
        } catch (ClassNotFoundException ignored) {
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        try {
            ModuleApplicationImpl a = (ModuleApplicationImpl) Class.forName("com.xiaojinzi.component.impl.application." + name + "ModuleAppGeneratedDefault").newInstance();
            a.initList();
            applications.add(a);
            found = true;
        } catch (ClassNotFoundException ignored) {
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return found;
    }

    public static synchronized RouterBean getRouterBean(String url) { return routes.get(url); }

    @SuppressWarnings("unchecked")
    public static void inject(Object target) {
        for (Class<?> c = target.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            Class<?> injector;
            try {
                injector = Class.forName(c.getName() + "_inject");
            } catch (ClassNotFoundException e) {
                continue;
            }
            try {
                Inject<Object> inject = (Inject<Object>) injector.newInstance();
                inject.injectService(target);
                inject.injectAttrValue(target);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            return;
        }
    }
}
