// Stand-in for the KComponent router 1.8 (not served here): a small working router for the generated route tables.
package com.xiaojinzi.component.impl;

import com.xiaojinzi.component.bean.RouterBean;
import java.util.HashMap;
import java.util.Map;

public abstract class ModuleRouterImpl {
    protected final Map<String, RouterBean> routerBeanMap = new HashMap<>();

    public void initMap() { }
    public Map<String, RouterBean> getRouterMap() { return routerBeanMap; }
    public abstract String getHost();
}
