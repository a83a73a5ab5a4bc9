// Stand-in for the BokeCC live SDK (com.bokecc.sdk.mobile.live): replay client singleton.
package com.bokecc.sdk.mobile.live.replay;

public class DWLiveReplay {
    private static final DWLiveReplay INSTANCE = new DWLiveReplay();

    public static DWLiveReplay getInstance() { return INSTANCE; }
}
