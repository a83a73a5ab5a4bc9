/*
 * Declares the course module's application list with no entries added beyond the parent's, under
 * host "course" with priority 0.
 */
package com.xiaojinzi.component.impl.application;

/**
 * 模块的 Application 列表: course
 */
public final class CourseModuleAppGeneratedDefault extends ModuleApplicationImpl {
    @Override
    public void initList() {
        super.initList();
    }

    @Override
    public String getHost() {
        return "course";
    }

    @Override
    public int getPriority() {
        return 0;
    }
}
