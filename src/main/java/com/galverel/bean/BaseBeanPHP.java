/*
 * Read-only generic response holder. NetField.netSuccess counts it as success when code is 200,
 * whatever resultmsg says.
 */
package com.galverel.bean;

/**
 * Envelope of the passport checks: code (200 = success), resultmsg, data.
 */
public class BaseBeanPHP<T> {
    private int code;
    private String resultmsg;
    private T data;

    public int getCode() { return code; }

    public String getResultmsg() { return resultmsg; }

    public T getData() { return data; }
}
