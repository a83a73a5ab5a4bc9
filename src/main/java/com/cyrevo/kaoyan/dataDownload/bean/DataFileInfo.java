/*
 * Download record for one material. DataHelper.updateData saves its id, fileName, length and
 * finished, while stop and downLoading are not among the saved columns.
 */
package com.cyrevo.kaoyan.dataDownload.bean;

public class DataFileInfo {

    /**
     * id is the key DataHelper stores each row under, so there is one saved record per id.
     */
    private String id;
    private String fileName;
    private int length;
    private int finished;
    private boolean stop;
    private boolean downLoading;

    public String getId() {
        return id;
    }

    public String getFileName() {
        return fileName;
    }

    public int getLength() {
        return length;
    }

    public void setLength(int length) {
        this.length = length;
    }

    public int getFinished() {
        return finished;
    }

    public void setFinished(int finished) {
        this.finished = finished;
    }

    public boolean isStop() {
        return stop;
    }

    public void setDownLoading(boolean downLoading) {
        this.downLoading = downLoading;
    }
}
