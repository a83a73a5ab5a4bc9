// Stand-in for the BokeCC live SDK (com.bokecc.sdk.mobile.live): replay login data.
package com.bokecc.sdk.mobile.live.replay.pojo;

import com.bokecc.sdk.mobile.live.pojo.LoginInfo;

public class ReplayLoginInfo extends LoginInfo {
    private String liveId;

    public void setLiveId(String liveId) { this.liveId = liveId; }
}
