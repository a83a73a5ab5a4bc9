/*
 * Describes one exam type with an id, name, type number, category id and image URL, and prints
 * these values through toString.
 */
package com.cyrevo.network_mvp.childmvp.model;

import java.io.Serializable;

public class TikuExamTypeEntiity implements Serializable{

    /**
     * id : 65
     * name : 教师资格证
     * examtypeno : 3
     * categoryid : 10
     * imageurl :
     */

    private int id;
    private String name;
    private int examtypeno;
    private int categoryid;
    /**
     * imageurl has a getter but no setter, so it is only filled by deserialization or reflection;
     * otherwise it stays null.
     */
    private String imageurl;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getExamtypeno() {
        return examtypeno;
    }

    public void setExamtypeno(int examtypeno) {
        this.examtypeno = examtypeno;
    }

    public int getCategoryid() {
        return categoryid;
    }

    public void setCategoryid(int categoryid) {
        this.categoryid = categoryid;
    }

    public String getImageurl() {
        return imageurl;
    }


    @Override
    public String toString() {
        // With id 65, name 教师资格证, examtypeno 3 and categoryid 10, and imageurl unset, this gives
        // TikuExamTypeEntiity{id=65, name='教师资格证', examtypeno=3, categoryid=10, imageurl=null}.
        // Only name is wrapped in single quotes.
        return "TikuExamTypeEntiity{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", examtypeno=" + examtypeno +
                ", categoryid=" + categoryid +
                ", imageurl=" + imageurl +
                '}';
    }
}
