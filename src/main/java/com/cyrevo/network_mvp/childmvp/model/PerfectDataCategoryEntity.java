/*
 * One selectable category with an id and a name. isSelect is the only mutable field; it is changed
 * through setSelect and is false until set.
 */
package com.cyrevo.network_mvp.childmvp.model;

public class PerfectDataCategoryEntity {

    private String id;
    private String name;
    private boolean isSelect;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean Select) {
        this.isSelect = Select;
    }
}
