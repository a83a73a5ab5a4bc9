// Stand-in for the Polyv VOD SDK (com.easefun.polyvsdk): play error codes.
package com.easefun.polyvsdk.video;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class PolyvPlayErrorReason {
    public static final int VID_ERROR = 20014;
    public static final int LOCAL_VIDEO_NOT_FOUND = 30002;

    @Retention(RetentionPolicy.SOURCE)
    public @interface PlayErrorReason { }
}
