// Stand-in for the KComponent router 1.8 (not served here): a small working router for the generated route tables.
package com.xiaojinzi.component.bean;

import java.util.ArrayList;
import java.util.List;

public class RouterBean {
    private String desc;
    private Class<?> targetClass;
    private List<PageInterceptorBean> pageInterceptors = new ArrayList<>();

    public String getDesc() { return desc; }
    public void setDesc(String desc) { this.desc = desc; }
    public Class<?> getTargetClass() { return targetClass; }
    public void setTargetClass(Class<?> targetClass) { this.targetClass = targetClass; }
    public List<PageInterceptorBean> getPageInterceptors() { return pageInterceptors; }
    public void setPageInterceptors(List<PageInterceptorBean> list) { pageInterceptors = list; }
}
