/*
 * Serializable value holding a short name, a product id and display state (label text, a checked
 * flag and an int flag). The short name and id are fixed once constructed, while the rest change
 * through setters. Being Serializable, it can be turned into text by Utils.saveObject.
 */
package com.cyrevo.commonlibrary.model;

import java.io.Serializable;

public class PopEntity implements Serializable {
    private String shortname;
    private int productid;
    private String text;
    private boolean checked;
    private int currentFlag;

    public PopEntity() {
    }

    public PopEntity(String shortname, int productid) {
        this.shortname = shortname;
        this.productid = productid;
        // The label starts as the short name; setText can later change it without touching
        // shortname.
        this.text = shortname;
    }

    public String getShortname() { return shortname; }
    public int getProductid() { return productid; }
    public String getText() { return text; }
    public void setText(String text) { this.text = text; }
    public boolean isChecked() { return checked; }
    public void setChecked(boolean checked) { this.checked = checked; }
    public int getCurrentFlag() { return currentFlag; }
    public void setCurrentFlag(int currentFlag) { this.currentFlag = currentFlag; }
}
