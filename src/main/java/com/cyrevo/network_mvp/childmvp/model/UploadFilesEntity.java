/*
 * Wraps the Results list of UploadFileEntity items.
 */
package com.cyrevo.network_mvp.childmvp.model;

import java.util.List;

public class UploadFilesEntity {
    List<UploadFileEntity> Results;

    public List<UploadFileEntity> getResults() {
        return Results;
    }

    public void setResults(List<UploadFileEntity> results) {
        Results = results;
    }

    @Override
    public String toString() {
        // Prints the list through its own toString, which for standard lists includes each
        // element's toString.
        return "UploadFilesEntity{" +
                "Results=" + Results +
                '}';
    }


}
