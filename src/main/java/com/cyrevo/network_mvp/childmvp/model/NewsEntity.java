/*
 * One news list item with id, typeid, content and input time. is_read is the only mutable field;
 * its setter lets a caller change the read state locally without refetching the item. As an int,
 * it reads 0 when not supplied.
 */
package com.cyrevo.network_mvp.childmvp.model;

public class NewsEntity {

    private String id;
    private String typeid;
    private String content;
    private String inputtime;
    private int is_read;

    public String getId() {
        return id;
    }

    public String getTypeid() {
        return typeid;
    }

    public String getContent() {
        return content;
    }

    public String getInputtime() {
        return inputtime;
    }

    public int getIs_read() {
        return is_read;
    }

    public void setIs_read(int is_read) {
        this.is_read = is_read;
    }
}
