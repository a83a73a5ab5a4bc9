// Stand-in for the Polyv VOD SDK (com.easefun.polyvsdk): video info (title, definitions, sizes, cover).
package com.easefun.polyvsdk.vo;

public class PolyvVideoVO {
    private final String vid;

    public PolyvVideoVO(String vid) { this.vid = vid; }

    public String getVid() { return vid; }
    public String getTitle() { return vid; }
    public int getDfNum() { return 3; }
    public long getFileSizeMatchVideoType(int bitRate) { return com.easefun.polyvsdk.PolyvDownloader.TOTAL_BYTES; }
    public String getFirstImage() { return ""; }
}
