/*
 * Two public String fields, code and content, read and written directly with no accessors.
 */
package com.cyrevo.network_mvp.childmvp.model;

public class NewsData {
    public  String code;
    public  String content;
}
