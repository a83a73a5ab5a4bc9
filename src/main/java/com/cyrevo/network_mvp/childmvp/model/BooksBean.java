/*
 * Holds one book name; it is filled from JSON and only read afterwards.
 */
package com.cyrevo.network_mvp.childmvp.model;

public class BooksBean {

    private String name;

    public String getName() {
        return name;
    }
}
