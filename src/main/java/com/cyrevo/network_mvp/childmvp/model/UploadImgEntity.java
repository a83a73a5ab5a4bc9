/*
 * Holds the single path string returned for an uploaded image.
 */
package com.cyrevo.network_mvp.childmvp.model;

public class UploadImgEntity {

    private String path;

    public String getPath() {
        return path;
    }
}
