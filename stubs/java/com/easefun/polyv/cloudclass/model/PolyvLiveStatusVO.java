// Stand-in for the Polyv cloud-class SDK (com.easefun.polyv.cloudclass): live status, "status,channelType".
package com.easefun.polyv.cloudclass.model;

public class PolyvLiveStatusVO<T> {
    private final String data;

    public PolyvLiveStatusVO(String data) { this.data = data; }

    public String getData() { return data; }
}
