// Stand-in for the Polyv VOD SDK (com.easefun.polyvsdk): one PPT page (image, second, title, position in the list).
package com.easefun.polyvsdk.po.ppt;

public class PolyvPptPageInfo {
    private final String img, title;
    private final int sec, index;

    public PolyvPptPageInfo(String img, int sec, String title, int index) {
        this.index = index;
        this.img = img;
        this.sec = sec;
        this.title = title;
    }

    public String getImg() { return img; }
    public int getSec() { return sec; }
    public String getTitle() { return title; }
    public int getIndex() { return index; }
}
