// Stand-in for the Polyv VOD SDK (com.easefun.polyvsdk): one subtitle line.
package com.easefun.polyvsdk.srt;

public class PolyvSRTItemVO {
    private String subTitle;
    private boolean topCenter;

    public String getSubTitle() { return subTitle; }
    public boolean isTopCenterSubTitle() { return topCenter; }
    public boolean isBottomCenterSubTitle() { return !topCenter; }
}
