/*
 * Gson fills one instance per response body. One class covers several envelope layouts, so only
 * the fields present in a given body are set and the rest stay null or 0. The transient fields let
 * callers attach a local failure to the same object that carries server answers.
 */
package com.cyrevo.network_mvp.base.mvp;

import java.io.Serializable;

/**
 * Envelope of every ApiService answer. Which field marks success depends on the service (see BaseObserver):
 * code "200" + data (public services), resultcode "1" + data, statusCode "1"/"0" + result, result "OK" + live,
 * status "1" or code "1" + PHP result. myErrorCode/myErrorMessage carry local errors.
 */
public class BaseModel<T> implements Serializable {
    private String code;
    private String msg;
    private T data;
    private String resultcode;
    private String resultmsg;
    private String statusCode;
    /**
     * Typed as Object because its shape differs per service; default Gson turns an untyped JSON
     * value into maps, lists, strings or doubles.
     */
    private Object result;
    private String error;
    private int errorCode;
    private String status;
    private String reason;
    private Object live;
    /**
     * Transient, so Java serialization and default Gson both skip these two fields: they never
     * come from a response and are not written back out.
     */
    private transient int myErrorCode;
    private transient String myErrorMessage;

    /**
     * Builds a locally made failure rather than a parsed one: the message goes into error and the
     * code into errorCode, and every other field stays null or 0.
     */
    public BaseModel(String message, int code) {
        this.error = message;
        this.errorCode = code;
    }

    public String getCode() { return code; }

    public String getMsg() { return msg; }

    public T getData() { return data; }

    public String getResultcode() { return resultcode; }

    public String getResultmsg() { return resultmsg; }

    public String getStatusCode() { return statusCode; }

    public Object getResult() { return result; }

    /**
     * Falls back to data when result is absent. For example, a body carrying only "data":{...}
     * returns that data object; if both are present, result wins.
     */
    public Object getPHPResult() { return result != null ? result : data; }

    /**
     * Same fallback as getPHPResult, but with live preferred over data.
     */
    public Object getLive() { return live != null ? live : data; }

    public String getError() { return error; }

    public int getErrorCode() { return errorCode; }

    public String getStatus() { return status; }

    public String getReason() { return reason; }

    public int getMyErrorCode() { return myErrorCode; }

    public void setMyErrorCode(int myErrorCode) { this.myErrorCode = myErrorCode; }

    public String getMyErrorMessage() { return myErrorMessage; }

    public void setMyErrorMessage(String myErrorMessage) { this.myErrorMessage = myErrorMessage; }
}
