/*
 * Read-only pair of an int Id and a TypeName string, with no setters or constructor.
 */
package com.cyrevo.module.evaluate.model;

public class PingjiaReportMode {

    private int Id;
    private String TypeName;

    public int getId() {
        return Id;
    }

    public String getTypeName() {
        return TypeName;
    }
}
