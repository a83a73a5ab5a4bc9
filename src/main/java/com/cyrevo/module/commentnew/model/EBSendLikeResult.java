/*
 * Immutable pair of an id string and an int likeFlag; neither field can change after construction.
 */
package com.cyrevo.module.commentnew.model;

public class EBSendLikeResult {

    private String id;
    private int likeFlag;

    public EBSendLikeResult(String id, int likeFlag) {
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
