/*
 * Holds a decoded share-to-unlock list. A ShareTopics wraps a list of ObjectListBean entries, and
 * each entry is a plain mutable record of ids, a target platform code, the required and current
 * share counts, an optional Url and an unlock flag. Shareutils.isSamePla reads an entry's
 * Destination to decide whether a chosen share platform matches it. No logic runs here beyond
 * getters and setters.
 */
package com.cyrevo.kaoyan.ui.adapter.exam.share;

import java.util.List;

public class ShareTopics {

    /**
     * Null until setObjectList is called; the getter hands back the same list reference, not a
     * copy.
     */
    private List<ObjectListBean> ObjectList;

    public List<ObjectListBean> getObjectList() {
        return ObjectList;
    }

    public void setObjectList(List<ObjectListBean> ObjectList) {
        this.ObjectList = ObjectList;
    }

    /**
     * Static nested, so it can be created without a ShareTopics instance.
     */
    public static class ObjectListBean {
        private String Url;

        public String getUrl() {
            return Url;
        }

        public void setUrl(String url) {
            Url = url;
        }

        private int ZhuanTiID;
        private int CurShareTimes;
        private int UserID;
        /**
         * Platform code that Shareutils.isSamePla compares with Shareutils.getSharePlamId, where 1
         * to 4 name the four mapped platforms.
         */
        private int Destination;
        private int NeedShareTimes;
        private int ObjectID;
        private int ObjectType;
        private int ProductID;
        /**
         * The boolean getter follows the isX naming, so it is isUnlock rather than getUnlock.
         */
        private boolean Unlock;


        public int getZhuanTiID() {
            return ZhuanTiID;
        }

        public void setZhuanTiID(int ZhuanTiID) {
            this.ZhuanTiID = ZhuanTiID;
        }

        public int getCurShareTimes() {
            return CurShareTimes;
        }

        public void setCurShareTimes(int CurShareTimes) {
            this.CurShareTimes = CurShareTimes;
        }

        public boolean isUnlock() {
            return Unlock;
        }

        public void setUnlock(boolean unlock) {
            Unlock = unlock;
        }

        public int getUserID() {
            return UserID;
        }

        public void setUserID(int UserID) {
            this.UserID = UserID;
        }

        public int getDestination() {
            return Destination;
        }

        public void setDestination(int Destination) {
            this.Destination = Destination;
        }

        public int getNeedShareTimes() {
            return NeedShareTimes;
        }

        public void setNeedShareTimes(int NeedShareTimes) {
            this.NeedShareTimes = NeedShareTimes;
        }

        public int getObjectID() {
            return ObjectID;
        }

        public void setObjectID(int ObjectID) {
            this.ObjectID = ObjectID;
        }

        public int getObjectType() {
            return ObjectType;
        }

        public void setObjectType(int ObjectType) {
            this.ObjectType = ObjectType;
        }

        public int getProductID() {
            return ProductID;
        }

        public void setProductID(int ProductID) {
            this.ProductID = ProductID;
        }
    }


}
