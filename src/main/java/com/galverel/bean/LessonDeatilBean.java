/*
 * Lesson record holding a live room and a replay room. Each room pairs an int Companion with a
 * Param of string values. Every class is Serializable, so the whole graph can be put in an Intent
 * or Bundle extra.
 */
package com.galverel.bean;

import java.io.Serializable;

public class LessonDeatilBean implements Serializable {
    private int ID;
    private String Name;
    /**
     * Both rooms have getters only and stay null unless something sets the fields, so a caller
     * must handle null before calling getParam.
     */
    private Room ZhiBoRoom;
    private Room ReplayRoom;

    public int getId() { return ID; }

    public void setId(int id) { ID = id; }

    public String getName() { return Name; }

    public void setName(String name) { Name = name; }

    public Room getZhiBoRoom() { return ZhiBoRoom; }

    public Room getReplayRoom() { return ReplayRoom; }

    public static class Room implements Serializable {
        private int Companion;
        private Param Param;

        public int getCompanion() { return Companion; }

        public void setCompanion(int companion) { Companion = companion; }

        public Param getParam() { return Param; }
    }

    public static class Param implements Serializable {
        /**
         * Nine strings with getters only; any value never filled stays null.
         */
        private String userid, roomid, liveid, viewername, viewertoken, vid, uid, channelNum, offlinePackageUrl;

        public String getUserid() { return userid; }

        public String getRoomid() { return roomid; }

        public String getLiveid() { return liveid; }

        public String getViewername() { return viewername; }

        public String getViewertoken() { return viewertoken; }

        public String getVid() { return vid; }

        public String getUid() { return uid; }

        public String getChannelNum() { return channelNum; }

        public String getOfflinePackageUrl() { return offlinePackageUrl; }
    }
}
