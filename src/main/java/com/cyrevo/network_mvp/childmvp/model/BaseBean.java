/*
 * Generic read-only wrapper whose result holds the typed payload. Only reflective deserialization
 * can fill these fields. An errorCode missing from the body stays 0.
 */
package com.cyrevo.network_mvp.childmvp.model;

/**
 * Envelope of the .NET services read by Volley: result, error, errorCode (0 = success), statusCode.
 */
public class BaseBean<T> {
    private T result;
    private String error;
    private int errorCode;
    private int statusCode;

    public T getResult() { return result; }

    public String getError() { return error; }

    public int getErrorCode() { return errorCode; }

    public int getStatusCode() { return statusCode; }
}
