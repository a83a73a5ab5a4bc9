// Stand-in for the Polyv VOD SDK (com.easefun.polyvsdk): video definitions.
package com.easefun.polyvsdk;

public enum PolyvBitRate {
    ziDong(0), liuChang(1), gaoQing(2), chaoQing(3);

    public static final String ziDongName = "自动", liuChangName = "流畅", gaoQingName = "高清", chaoQingName = "超清";
    private final int num;

    PolyvBitRate(int num) { this.num = num; }

    public int getNum() { return num; }

    public static PolyvBitRate getBitRate(int num) {
        for (PolyvBitRate b : values()) if (b.num == num) return b;
        return null;
    }
}
