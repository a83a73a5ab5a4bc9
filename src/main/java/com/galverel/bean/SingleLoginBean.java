/*
 * Read-only pair of an int code and a message, with no setters.
 */
package com.galverel.bean;

public class SingleLoginBean {
    private int code;
    private String message;

    public int getCode() { return code; }

    public String getMessage() { return message; }
}
