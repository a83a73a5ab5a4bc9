// Stand-in for the KComponent router 1.8 (not served here): a small working router for the generated route tables.
package com.xiaojinzi.component.impl.application;

import java.util.ArrayList;
import java.util.List;

public abstract class ModuleApplicationImpl {
    protected final List<Object> moduleAppList = new ArrayList<>();

    public void initList() { }
    public abstract String getHost();
    public int getPriority() { return 0; }
}
