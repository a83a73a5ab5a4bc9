package com.cyrevo.network_mvp.childmvp.model.school;

import java.util.List;

public class UniversityBeanTwo {

    private String id;
    private String unvid;
    private String umid;
    private String name;
    private String imageurl;
    private List<UniversityProperty> university_property;

    public String getId() {
        return id;
    }

    public String getUnvid() {
        return unvid;
    }

    public void setUnvid(String unvid) {
        this.unvid = unvid;
    }

    public String getUmid() {
        return umid;
    }

    public void setUmid(String umid) {
        this.umid = umid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImageurl() {
        return imageurl;
    }

    public void setImageurl(String imageurl) {
        this.imageurl = imageurl;
    }

    public List<UniversityProperty> getUniversity_property() {
        return university_property;
    }
}
