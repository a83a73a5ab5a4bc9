// Stand-in for the Umeng SDK (not served here): records settings, does no network work.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {
    public final String url;
    public final int resId;

    public UMImage(Context context, String url) { this.url = url; this.resId = 0; }
    public UMImage(Context context, int resId) { this.url = null; this.resId = resId; }
}
