// Stand-in for Huawei HMS ScanKit (not served here): the camera view never scans by itself.
package com.huawei.hms.hmsscankit;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Bundle;
import android.widget.FrameLayout;

public class RemoteView extends FrameLayout {
    private OnResultCallback callback;

    RemoteView(Activity activity) { super(activity); }

    public void onCreate(Bundle savedInstanceState) { }
    public void onStart() { }
    public void onResume() { }
    public void onPause() { }
    public void onStop() { }
    public void onDestroy() { callback = null; }
    public void setOnResultCallback(OnResultCallback callback) { this.callback = callback; }

    public static class Builder {
        private Activity activity;
        public Builder setContext(Activity activity) { this.activity = activity; return this; }
        /**
         * This stub ignores the rectangle, so nothing narrows the area that is read, whereas
         * ScanKit limits recognition to this box.
         */
        public Builder setBoundingBox(Rect rect) { return this; }
        public Builder setFormat(int format, int... formats) { return this; }
        public Builder setContinuouslyScan(boolean continuously) { return this; }
        public RemoteView build() { return new RemoteView(activity); }
    }
}
