package com.cyrevo.kaoyan.manager;

public class EBRefreshDownload {

    private boolean isRefresh;

    public EBRefreshDownload(boolean isRefresh) {
        this.isRefresh = isRefresh;
    }

    public boolean isRefresh() {
        return isRefresh;
    }
}
