/*
 * Two opaque string values, param1 and param2, read from JSON and exposed without setters.
 */
package com.cyrevo.network_mvp.childmvp.model;

public class CenterEntity {

    private String param1;
    private String param2;

    public String getParam1() {
        return param1;
    }

    public String getParam2() {
        return param2;
    }
}
