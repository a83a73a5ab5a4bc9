// Stand-in for the Polyv VOD SDK (com.easefun.polyvsdk): an advert.
package com.easefun.polyvsdk.vo;

public class PolyvADMatterVO {
    private String matterUrl = "", addrUrl = "", location = "";

    public String getMatterUrl() { return matterUrl; }
    public String getAddrUrl() { return addrUrl; }
    public String getLocation() { return location; }
}
