// Stand-in for the Umeng share SDK (not served here). Sharing is not rebuilt: the share is reported done on the
// platform the user picked, after the platform's app would have returned to this one.
package com.umeng.socialize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {
    private SHARE_MEDIA platform;
    private UMWeb media;
    private UMShareListener listener;

    public ShareAction(Activity activity) { }
    public ShareAction setPlatform(SHARE_MEDIA platform) { this.platform = platform; return this; }
    public ShareAction withMedia(UMWeb media) { this.media = media; return this; }
    public ShareAction setCallback(UMShareListener listener) { this.listener = listener; return this; }

    /**
     * Shows nothing and ignores the media: calls onStart, then posts onResult; Umeng's opens the
     * chosen app to share.
     */
    public void share() {
        if (listener == null) return;
        SHARE_MEDIA shared = platform;
        UMShareListener l = listener;
        l.onStart(shared);
        new Handler(Looper.getMainLooper()).post(() -> l.onResult(shared));
    }
}
