/*
 * Wraps one page of comments from the server; SendFragment reads only commentlist, and either a
 * null or an empty list counts as no results.
 */
package com.cyrevo.module.commentnew.model;

import java.util.List;

public class CommentListData {
    private List<CommentDataMode> commentlist;
    /**
     * Not read by SendFragment; an int that defaults to 0 when no value is set.
     */
    private int tatalcount;

    public List<CommentDataMode> getCommentlist() {
        return commentlist;
    }

    public void setCommentlist(List<CommentDataMode> commentlist) {
        this.commentlist = commentlist;
    }

    public int getTatalcount() {
        return tatalcount;
    }

    public void setTatalcount(int tatalcount) {
        this.tatalcount = tatalcount;
    }
}
