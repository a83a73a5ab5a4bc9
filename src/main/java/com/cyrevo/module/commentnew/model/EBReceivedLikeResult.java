/*
 * Immutable pair of an id string and an int likeFlag, both fixed at construction.
 */
package com.cyrevo.module.commentnew.model;

public class EBReceivedLikeResult {

    private String id;
    private int likeFlag;

    public EBReceivedLikeResult(String id, int likeFlag) {
        this.id = id;
        this.likeFlag = likeFlag;
    }

    public String getId() {
        return id;
    }

    public int getLikeFlag() {
        return likeFlag;
    }
}
