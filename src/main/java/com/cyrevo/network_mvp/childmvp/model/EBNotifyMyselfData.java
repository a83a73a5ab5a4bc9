/*
 * Holds an avatar string and a nick string, set together by the constructor and replaceable one at
 * a time through the setters.
 */
package com.cyrevo.network_mvp.childmvp.model;

public class EBNotifyMyselfData {
    private String mAvatar;
    private String mNick;

    public EBNotifyMyselfData(String mAvatar, String mNick) {
        this.mAvatar = mAvatar;
        this.mNick = mNick;
    }

    public String getmAvatar() {
        return mAvatar;
    }

    public void setmAvatar(String mAvatar) {
        this.mAvatar = mAvatar;
    }

    public String getmNick() {
        return mNick;
    }

    public void setmNick(String mNick) {
        this.mNick = mNick;
    }
}
