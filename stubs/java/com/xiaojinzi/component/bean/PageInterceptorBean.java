// Stand-in for the KComponent router 1.8 (not served here): a small working router for the generated route tables.
package com.xiaojinzi.component.bean;

public class PageInterceptorBean {
    private final int priority;
    private final String stringInterceptor;

    public PageInterceptorBean(int priority, String stringInterceptor) {
        this.priority = priority;
        this.stringInterceptor = stringInterceptor;
    }

    public int getPriority() { return priority; }
    public String getStringInterceptor() { return stringInterceptor; }
}
