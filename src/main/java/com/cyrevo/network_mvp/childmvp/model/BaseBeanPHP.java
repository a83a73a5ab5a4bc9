/*
 * data and result share the single type parameter T, so T must fit whichever field a service
 * fills. A missing code reads as 0.
 */
package com.cyrevo.network_mvp.childmvp.model;

/**
 * Envelope of the PHP services: code (1 or 200 = success), data, result.
 */
public class BaseBeanPHP<T> {
    private int code;
    private T data;
    private T result;

    public int getCode() { return code; }

    public T getData() { return data; }

    public T getResult() { return result; }
}
