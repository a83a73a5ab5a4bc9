/*
 * Summarizes unread messages with an overall Total, an IsExistNew flag and per-type counts; Total
 * and the flag are stored separately, not computed from the list.
 */
package com.cyrevo.network_mvp.childmvp.model;

import java.util.List;

public class NewsNumberEntity {
    private boolean IsExistNew;
    private int Total;
    private List<EveryMsgCountEntity> EveryMsgCount;

    public int getTotal() {
        return Total;
    }

    public void setTotal(int Total) {
        this.Total = Total;
    }

    public boolean isIsExistNew() {
        return IsExistNew;
    }

    public void setIsExistNew(boolean IsExistNew) {
        this.IsExistNew = IsExistNew;
    }

    public List<EveryMsgCountEntity> getEveryMsgCount() {
        return EveryMsgCount;
    }

    public void setEveryMsgCount(List<EveryMsgCountEntity> EveryMsgCount) {
        this.EveryMsgCount = EveryMsgCount;
    }

    /**
     * Labels itself NewsEntity and prints the list through each element's toString, for example
     * NewsEntity{Total=3, IsExistNew=true, EveryMsgCount=[EveryMsgCountEntity [MsgType=1,
     * NoReadCount=3]]}.
     */
    @Override
    public String toString() {
        return "NewsEntity{" +
                "Total=" + Total +
                ", IsExistNew=" + IsExistNew +
                ", EveryMsgCount=" + EveryMsgCount +
                '}';
    }
}
