/*
 * Generic read-only wrapper. code and resultcode are ints, so the JSON must carry them as numbers
 * or numeric strings. Missing values read as 0, and data and url stay null.
 */
package com.cyrevo.network_mvp.childmvp.model;

/**
 * Envelope of the config centre and the user centre: code 200 = answered, resultcode/resultmsg, data, url.
 */
public class BaseCenterBean<T> {
    private int code;
    private int resultcode;
    private String resultmsg;
    private T data;
    private String url;

    public int getCode() { return code; }

    public int getResultcode() { return resultcode; }

    public String getResultmsg() { return resultmsg; }

    public T getData() { return data; }

    public String getUrl() { return url; }
}
