/*
 * Data holder for one area entry within the university type data. It carries string fields for id,
 * names, a show flag, a list order and a creation time, plus a nested list of child entries and a
 * boolean selection flag. Values are stored and returned as given, with no parsing or validation.
 */
package com.cyrevo.network_mvp.childmvp.model.school;

import java.util.List;

public class UniversityTypeAreal {

    private String id;
    private String name;
    private String areaname;
    private String isshow;
    private String listorder;
    private String createtime;
    /**
     * Selection state that defaults to false; its accessors are isChoose and setChoose, whose
     * names differ from the field's.
     */
    private boolean isChoose;
    private List<UniversityTypeArealChildren> children;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAreaname() {
        return areaname;
    }

    public void setAreaname(String areaname) {
        this.areaname = areaname;
    }

    public String getIsshow() {
        return isshow;
    }

    public void setIsshow(String isshow) {
        this.isshow = isshow;
    }

    public String getListorder() {
        return listorder;
    }

    public void setListorder(String listorder) {
        this.listorder = listorder;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public boolean isChoose() {
        return isChoose;
    }

    public void setChoose(boolean choose) {
        isChoose = choose;
    }

    public List<UniversityTypeArealChildren> getChildren() {
        return children;
    }

    public void setChildren(List<UniversityTypeArealChildren> children) {
        this.children = children;
    }

}
