/*
 * Shadows NetworkInfo for every test so each network info reports a type name derived from its
 * type, and an empty subtype name.
 */
package com.cyrevo.kaoyan;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowNetworkInfo;

/**
 * Robolectric's network infos carry no type name, which a device always reports ("WIFI",
 * "MOBILE"); the app's network checks read it. Registered for every test in robolectric.properties.
 */
@Implements(NetworkInfo.class)
public class NetworkTypeNames extends ShadowNetworkInfo {
    @RealObject
    private NetworkInfo info;

    @Implementation
    protected String getTypeName() {
        // Any type other than mobile, including ethernet or an unset type, reads as "WIFI".
        return info.getType() == ConnectivityManager.TYPE_MOBILE ? "MOBILE" : "WIFI";
    }

    @Implementation
    protected String getSubtypeName() {
        return "";
    }
}
