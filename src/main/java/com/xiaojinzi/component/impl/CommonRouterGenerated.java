/*
 * Fills the inherited routerBeanMap with the common module's two page routes, tools and browser.
 * Each route has no interceptors and is keyed by the default scheme plus a path under "common".
 * getHost names this module "common".
 */
package com.xiaojinzi.component.impl;

import com.cyrevo.kaoyan.common.ui.browser.BrowserActivity;
import com.cyrevo.kaoyan.common.ui.tools.ToolsActivity;
import com.xiaojinzi.component.Component;
import com.xiaojinzi.component.bean.PageInterceptorBean;
import com.xiaojinzi.component.bean.RouterBean;

import java.util.ArrayList;

/**
 * 模块的路由表: common
 */
public final class CommonRouterGenerated extends ModuleRouterImpl {

    @Override
    public void initMap() {
        // The parent initMap runs first, and then these entries are added to the same map.
        super.initMap();
        String scheme;
        // 默认的 scheme
        scheme = Component.getConfig().getDefaultScheme();
        RouterBean routerBean;

        routerBean = new RouterBean();
        routerBean.setDesc("学习工具");
        routerBean.setTargetClass(ToolsActivity.class);
        // 处理拦截器列表
        routerBean.setPageInterceptors(new ArrayList<PageInterceptorBean>(0));
        routerBeanMap.put(scheme + "://common/common_tools", routerBean);

        // The routerBean variable is reused for each entry; a fresh RouterBean is created before
        // each put, so entries never share an object.
        routerBean = new RouterBean();
        routerBean.setDesc("浏览器页面");
        routerBean.setTargetClass(BrowserActivity.class);
        // 处理拦截器列表
        routerBean.setPageInterceptors(new ArrayList<PageInterceptorBean>(0));
        routerBeanMap.put(scheme + "://common/common_browser", routerBean);
    }

    @Override
    public String getHost() {
        return "common";
    }
}
