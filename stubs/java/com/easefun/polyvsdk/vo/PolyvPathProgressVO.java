// Stand-in for the Polyv VOD SDK (com.easefun.polyvsdk): saved play position of a path or vid.
package com.easefun.polyvsdk.vo;

public class PolyvPathProgressVO {
    private final String path;
    private final int progress;
    private final long saveDate;

    public PolyvPathProgressVO(String path, int progress, long saveDate) {
        this.path = path;
        this.progress = progress;
        this.saveDate = saveDate;
    }

    public String getPath() { return path; }
    public int getProgress() { return progress; }
    public long getSaveDate() { return saveDate; }
}
