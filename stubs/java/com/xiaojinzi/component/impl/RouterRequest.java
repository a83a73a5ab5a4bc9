// Stand-in for the KComponent router 1.8 (not served here): a small working router for the generated route tables.
package com.xiaojinzi.component.impl;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import androidx.fragment.app.Fragment;

public class RouterRequest {
    public final Context context;
    public final Fragment fragment;
    public final Uri uri;
    public final Bundle bundle;
    public final Integer requestCode;

    public RouterRequest(Context context, Fragment fragment, Uri uri, Bundle bundle, Integer requestCode) {
        this.context = context;
        this.fragment = fragment;
        this.uri = uri;
        this.bundle = bundle;
        this.requestCode = requestCode;
    }

    public Context getRawContext() { return fragment != null ? fragment.getContext() : context; }
}
