/*
 * One comment: author name, text and creation time. All are strings whose capitalized names match
 * the JSON keys.
 */
package com.cyrevo.network_mvp.childmvp.model;

public class CommentInfo {

    private String UserName;
    private String Comment;
    private String CreateTime;

    public String getUserName() {
        return UserName;
    }

    public String getComment() {
        return Comment;
    }

    public String getCreateTime() {
        return CreateTime;
    }
}
