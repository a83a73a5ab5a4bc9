// Stand-in for the Polyv cloud-class SDK (com.easefun.polyv.businesssdk): video definitions.
package com.easefun.polyv.businesssdk.vodplayer;

public enum PolyvBitRate {
    ziDong(0), liuChang(1), gaoQing(2), chaoQing(3);

    private final int num;

    PolyvBitRate(int num) { this.num = num; }

    public int getNum() { return num; }
}
