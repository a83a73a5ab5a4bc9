/*
 * Pairs a message type code with its unread count, and NewsNumberEntity keeps a list of these;
 * toString prints them as EveryMsgCountEntity [MsgType=1, NoReadCount=3].
 */
package com.cyrevo.network_mvp.childmvp.model;

public class EveryMsgCountEntity {
    private int NoReadCount;
    private int MsgType;
    public int getMsgType() {
        return MsgType;
    }

    public void setMsgType(int msgType) {
        MsgType = msgType;
    }

    public int getNoReadCount() {
        return NoReadCount;
    }

    public void setNoReadCount(int noReadCount) {
        NoReadCount = noReadCount;
    }

    @Override
    public String toString() {
        return "EveryMsgCountEntity [MsgType=" + MsgType + ", NoReadCount="
                + NoReadCount + "]";
    }
}
