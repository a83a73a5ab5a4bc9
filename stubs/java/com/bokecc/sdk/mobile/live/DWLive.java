// Stand-in for the BokeCC live SDK (com.bokecc.sdk.mobile.live): live client singleton.
package com.bokecc.sdk.mobile.live;

public class DWLive {
    private static final DWLive INSTANCE = new DWLive();

    public static DWLive getInstance() { return INSTANCE; }
}
