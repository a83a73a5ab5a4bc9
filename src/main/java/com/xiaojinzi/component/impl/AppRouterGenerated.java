/*
 * Registers the app module's single page route, which maps the default scheme plus
 * "://course/course_offline_player" to PlayerActivity with an empty interceptor list. getHost
 * identifies this module as "app".
 */
package com.xiaojinzi.component.impl;

import com.cyrevo.player.polyvsdk.activity.PlayerActivity;
import com.xiaojinzi.component.Component;
import com.xiaojinzi.component.bean.PageInterceptorBean;
import com.xiaojinzi.component.bean.RouterBean;

import java.util.ArrayList;

/**
 * 模块的路由表: app
 */
public final class AppRouterGenerated extends ModuleRouterImpl {

    @Override
    public void initMap() {
        super.initMap();
        String scheme;
        // 默认的 scheme
        scheme = Component.getConfig().getDefaultScheme();
        RouterBean routerBean;

        routerBean = new RouterBean();
        routerBean.setDesc("线下课播放器");
        routerBean.setTargetClass(PlayerActivity.class);
        // 处理拦截器列表
        routerBean.setPageInterceptors(new ArrayList<PageInterceptorBean>(0));
        routerBeanMap.put(scheme + "://course/course_offline_player", routerBean);
    }

    @Override
    public String getHost() {
        return "app";
    }
}
