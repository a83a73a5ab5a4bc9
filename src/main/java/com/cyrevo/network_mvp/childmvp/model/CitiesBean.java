/*
 * City entry whose ID and Name are both strings, matched to the capitalized JSON keys.
 */
package com.cyrevo.network_mvp.childmvp.model;

public class CitiesBean {

    private String ID;
    private String Name;

    public String getID() {
        return ID;
    }

    public String getName() {
        return Name;
    }
}
