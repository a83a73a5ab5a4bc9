// Stand-in for Huawei HMS ScanKit (not served here): the camera view never scans by itself.
package com.huawei.hms.ml.scan;

import android.graphics.Rect;

public class HmsScan {
    public static final int QRCODE_SCAN_TYPE = 1;
    public String originalValue;
    public String showResult;
    private final Rect borderRect;

    public HmsScan(String value, Rect borderRect) {
        originalValue = value;
        showResult = value;
        this.borderRect = borderRect;
    }

    public Rect getBorderRect() { return borderRect; }
}
