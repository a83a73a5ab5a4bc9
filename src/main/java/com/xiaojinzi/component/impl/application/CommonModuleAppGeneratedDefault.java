/*
 * Declares the common module's application list with no entries added beyond the parent's, under
 * host "common" with priority 0.
 */
package com.xiaojinzi.component.impl.application;

/**
 * 模块的 Application 列表: common
 */
public final class CommonModuleAppGeneratedDefault extends ModuleApplicationImpl {
    @Override
    public void initList() {
        super.initList();
    }

    @Override
    public String getHost() {
        return "common";
    }

    @Override
    public int getPriority() {
        return 0;
    }
}
