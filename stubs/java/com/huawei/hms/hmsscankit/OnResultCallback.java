// Stand-in for Huawei HMS ScanKit (not served here): the camera view never scans by itself.
package com.huawei.hms.hmsscankit;

import com.huawei.hms.ml.scan.HmsScan;

public interface OnResultCallback {
    void onResult(HmsScan[] result);
}
