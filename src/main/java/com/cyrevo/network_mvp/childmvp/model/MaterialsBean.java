/*
 * Read-only pair of a material's display name and its download URL; no setters exist here.
 */
package com.cyrevo.network_mvp.childmvp.model;

public class MaterialsBean {

    private String name;
    private String downloadUrl;

    public String getName() {
        return name;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }
}
