/*
 * Groups an update count, a single poster of the nested AdvertisementEntity.Advertisement type,
 * and a list of InformationEntity items. The accessors only read and write these fields, so poster
 * and zixun stay null until they are set.
 */
package com.cyrevo.network_mvp.childmvp.model;

import java.util.List;

public class InformationBean {

    private int update_number;
    private AdvertisementEntity.Advertisement poster;
    private List<InformationEntity> zixun;

    public int getUpdate_number() {
        return update_number;
    }

    public void setUpdate_number(int update_number) {
        this.update_number = update_number;
    }

    public AdvertisementEntity.Advertisement getPoster() {
        return poster;
    }

    public void setPoster(AdvertisementEntity.Advertisement poster) {
        this.poster = poster;
    }

    public List<InformationEntity> getZixun() {
        return zixun;
    }

    public void setZixun(List<InformationEntity> zixun) {
        this.zixun = zixun;
    }
}
