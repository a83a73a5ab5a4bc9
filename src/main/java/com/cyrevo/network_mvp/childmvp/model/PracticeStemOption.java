/*
 * One option of a practice question: its Code label and its Content text.
 */
package com.cyrevo.network_mvp.childmvp.model;

public class PracticeStemOption {

    private String Code;
    private String Content;

    public String getCode() {
        return Code;
    }

    public String getContent() {
        return Content;
    }
}
