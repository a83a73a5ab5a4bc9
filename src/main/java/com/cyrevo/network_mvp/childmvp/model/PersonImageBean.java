/*
 * Response to an image request: the resulting image url, plus resultcode and resultmsg strings
 * that describe the outcome.
 */
package com.cyrevo.network_mvp.childmvp.model;

public class PersonImageBean {

    private String url;
    private String resultcode;
    private String resultmsg;

    public String getUrl() {
        return url;
    }

    public String getResultcode() {
        return resultcode;
    }

    public String getResultmsg() {
        return resultmsg;
    }
}
