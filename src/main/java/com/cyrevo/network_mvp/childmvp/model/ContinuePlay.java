/*
 * Serializable holder of a list of VideoInfo entries. The list is public and also reachable
 * through accessors. The setter stores the reference it is given, so later changes by the caller
 * show through.
 */
package com.cyrevo.network_mvp.childmvp.model;

import java.io.Serializable;
import java.util.List;

public class ContinuePlay implements Serializable {

    /**
     * Both the holder and VideoInfo implement Serializable, because serializing ContinuePlay also
     * writes every list element. A non-serializable element would throw NotSerializableException.
     */
    public List<VideoInfo> videoInfoList;

    public List<VideoInfo> getVideoInfoList() {
        return videoInfoList;
    }

    public void setVideoInfoList(List<VideoInfo> videoInfoList) {
        this.videoInfoList = videoInfoList;
    }
    /**
     * Static, so an entry needs no enclosing ContinuePlay. It is fixed once built: the constructor
     * sets every field and there are no setters.
     */
    public static class VideoInfo implements Serializable {
        private String vid;
        private int type;
        private int bitrate;
        private String lessonId;
        private String name;
        private String fileName;
        private int courseId;
        private String uid;

        /**
         * Argument order is vid, type, bitrate, lessonId, name, fileName, courseId, uid. Several
         * neighbours share a type (vid, lessonId, name, fileName and uid are all Strings), so
         * swapping them still compiles.
         */
        public VideoInfo(String vid, int type, int bitrate, String lessonId, String name, String fileName, int courseId, String uid) {
            this.vid = vid;
            this.type = type;
            this.bitrate = bitrate;
            this.lessonId = lessonId;
            this.name = name;
            this.fileName = fileName;
            this.courseId = courseId;
            this.uid = uid;
        }

        public String getVid() {
            return vid;
        }

        public int getType() {
            return type;
        }

        public int getBitrate() {
            return bitrate;
        }

        public String getLessonId() {
            return lessonId;
        }

        public String getName() {
            return name;
        }

        public String getFileName() {
            return fileName;
        }

        public int getCourseId() {
            return courseId;
        }

        public String getUid() {
            return uid;
        }
    }
}
