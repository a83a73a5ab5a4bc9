/*
 * Read-only generic response holder. NetField.netSuccess counts it as success only when errorCode
 * is 0 and error is null or empty.
 */
package com.galverel.bean;

/**
 * Envelope of the .NET services: result, error, errorCode (0 = success; 10040/10041 login conflicts).
 */
public class BaseBean<T> {
    private T result;
    private String error;
    private int errorCode;

    public T getResult() { return result; }

    public String getError() { return error; }

    public int getErrorCode() { return errorCode; }
}
