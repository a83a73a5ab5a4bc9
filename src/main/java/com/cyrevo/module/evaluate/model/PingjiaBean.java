/*
 * Pairs a TotalCount with a list of PingjiaEntity entries; both are read-only here, and the list
 * stays null until something fills it.
 */
package com.cyrevo.module.evaluate.model;

import java.util.List;

public class PingjiaBean {

    private int TotalCount;
    private List<PingjiaEntity> CommentList;

    public int getTotalCount() {
        return TotalCount;
    }

    public List<PingjiaEntity> getCommentList() {
        return CommentList;
    }
}
