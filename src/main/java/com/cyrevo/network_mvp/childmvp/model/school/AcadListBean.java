/*
 * One selectable list entry with ua_id, name and code. isChoose is mutable selection state, false
 * until setChoose is called.
 */
package com.cyrevo.network_mvp.childmvp.model.school;

public class AcadListBean {

    private String ua_id;
    private String name;
    private String code;
    private boolean isChoose;

    public String getUa_id() {
        return ua_id;
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public boolean isChoose() {
        return isChoose;
    }

    public void setChoose(boolean Choose) {
        this.isChoose = Choose;
    }
}
