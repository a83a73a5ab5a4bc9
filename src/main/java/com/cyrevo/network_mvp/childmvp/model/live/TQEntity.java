/*
 * Holds one code string; getCode returns null until the field is filled.
 */
package com.cyrevo.network_mvp.childmvp.model.live;

public class TQEntity {

    private String code;

    public String getCode() {
        return code;
    }
}
