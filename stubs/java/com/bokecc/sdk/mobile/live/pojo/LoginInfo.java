// Stand-in for the BokeCC live SDK (com.bokecc.sdk.mobile.live): live room login data.
package com.bokecc.sdk.mobile.live.pojo;

public class LoginInfo {
    private String roomId, userId, viewerName, viewerToken;

    public void setRoomId(String roomId) { this.roomId = roomId; }
    public void setUserId(String userId) { this.userId = userId; }
    public void setViewerName(String viewerName) { this.viewerName = viewerName; }
    public void setViewerToken(String viewerToken) { this.viewerToken = viewerToken; }
}
