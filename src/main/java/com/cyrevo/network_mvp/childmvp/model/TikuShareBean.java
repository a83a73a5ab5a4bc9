/*
 * Bundles the ids and flags of one share action: user, object type and id, product, unlock state,
 * destination and zhuantiid, plus a zhuantiurl string. All values except zhuantiurl are ints with
 * unchecked accessors, so any value that is not set reads as 0.
 */
package com.cyrevo.network_mvp.childmvp.model;

public class TikuShareBean {
    /**
     * userid : 50
     * objecttype : 4
     * objectid : 4647
     * productid : 59
     * unlock : 1
     * destination : 1
     * zhuantiid : 12
     */

    private int userid;
    private int objecttype;
    private int objectid;
    private int productid;
    /**
     * unlock is an int rather than a boolean, and the sample sends 1.
     */
    private int unlock;
    private int destination;
    private int zhuantiid;
    /**
     * zhuantiurl is not in the sample and stays null until it is set.
     */
    private String zhuantiurl;

    public int getZhuantiid() {
        return zhuantiid;
    }

    public void setZhuantiid(int zhuantiid) {
        this.zhuantiid = zhuantiid;
    }

    public int getProductid() {
        return productid;
    }

    public void setProductid(int productid) {
        this.productid = productid;
    }

    public int getObjecttype() {
        return objecttype;
    }

    public void setObjecttype(int objecttype) {
        this.objecttype = objecttype;
    }

    public int getObjectid() {
        return objectid;
    }

    public void setObjectid(int objectid) {
        this.objectid = objectid;
    }

    public int getUserid() {
        return userid;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }

    public int getUnlock() {
        return unlock;
    }

    public void setUnlock(int unlock) {
        this.unlock = unlock;
    }

    public int getDestination() {
        return destination;
    }

    public void setDestination(int destination) {
        this.destination = destination;
    }

    public String getZhuantiurl() {
        return zhuantiurl;
    }

    public void setZhuantiurl(String zhuantiurl) {
        this.zhuantiurl = zhuantiurl;
    }
}
