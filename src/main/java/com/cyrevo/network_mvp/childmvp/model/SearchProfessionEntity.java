/*
 * Groups a list of PerfectDataProfessionEntity items under one name, as in the sample where 大专
 * holds entries with id, name and ssname.
 */
package com.cyrevo.network_mvp.childmvp.model;

import java.util.List;

public class SearchProfessionEntity {

    /**
     * name : 大专
     * zhuanye : [{"id":378,"name":"国际关系学院","ssname":"本"},{"id":3331,"name":"安徽大学","ssname":"研"}]
     */

    private String name;
    /**
     * Null until set, so code that walks the list must check for null first.
     */
    private List<PerfectDataProfessionEntity> zhuanye;


    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<PerfectDataProfessionEntity> getZhuanye() {
        return zhuanye;
    }

    public void setZhuanye(List<PerfectDataProfessionEntity> zhuanye) {
        this.zhuanye = zhuanye;
    }


}
