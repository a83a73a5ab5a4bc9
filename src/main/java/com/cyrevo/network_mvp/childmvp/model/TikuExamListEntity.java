/*
 * Models a list of exams as a total count plus ExamInfo entries, matching the JSON sample with the
 * keys tatalcount and list. Each ExamInfo carries exam settings such as duration, question count
 * and year, along with share-to-unlock data: whether sharing is needed, how many shares it takes,
 * whether the exam is unlocked, and one share counter per channel. Every field has a getter and
 * setter, and no method computes one value from another or checks one against another.
 */
package com.cyrevo.network_mvp.childmvp.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.List;

public class TikuExamListEntity {

    /**
     * tatalcount : 1
     * list : [{"id":4646,"name":"红龙计划之学习计划测评1","minutescount":90,"isBegin":true,"examyear":0,"isneedsharetounlock":false,"year":0,"needsharetimes":1,"destination":2,"totalquestioncount":60,"zhuantiid":1227,"userid":0,"isUnlock":false}]
     */

    private int tatalcount;
    /**
     * Null until set; the count in tatalcount is stored apart from the list and is not checked
     * against its size.
     */
    private List<ExamInfo> list;

    public int getTatalcount() {
        return tatalcount;
    }

    public void setTatalcount(int tatalcount) {
        this.tatalcount = tatalcount;
    }

    public List<ExamInfo> getList() {
        return list;
    }

    public void setList(List<ExamInfo> list) {
        this.list = list;
    }

    /**
     * ExamInfo is Serializable, so a single exam can be stored or passed on by Java serialization,
     * while the outer class is not.
     */
    public static class ExamInfo implements Serializable {
        /**
         * id : 4646
         * name : 红龙计划之学习计划测评1
         * minutescount : 90
         * isBegin : true
         * examyear : 0
         * isneedsharetounlock : false
         * year : 0
         * needsharetimes : 1
         * destination : 2
         * totalquestioncount : 60
         * zhuantiid : 1227
         * userid : 0
         * isUnlock : false
         */

        private int id;
        private String name;
        private int minutescount;
        /**
         * examyear and year are separate ints, and both are 0 in the sample.
         */
        private int examyear;
        private int year;
        private int needsharetimes;
        /**
         * destination is 2 in this sample and 1 in the TikuShareBean sample, and it is an int with
         * no range check.
         */
        private int destination;
        private int totalquestioncount;
        private int zhuantiid;
        private int userid;

        /**
         * Expose only affects Gson when the builder is set to exclude fields that lack it;
         * otherwise every field here is read and written the same way.
         */
        @Expose
        private boolean isBegin;

        /**
         * Nothing in this class sets unlock when the share counts reach needsharetimes.
         */
        private boolean needsharetounlock;
        private boolean unlock;

        /**
         * The per-channel counters are 0 until they are set.
         */
        private int wxsharetimes;// 已微信分享次数
        private int qqsharetimes;// 已腾讯QQ分享次数
        private int qzonesharetimes;// 已QQ空间分享次数
        private int friendsharetimes;// 已微信朋友圈分享次数
        /**
         * cursharetimes is stored on its own and is not summed from the four channel counters, so
         * it has to be set separately.
         */
        private int cursharetimes;// 当前总的已分享次数

        public int getId() {
            return id;
        }

        /**
         * The accessors follow the bean style isBegin and setBegin, while the field itself keeps
         * the is prefix.
         */
        public boolean isBegin() {
            return isBegin;
        }

        public void setBegin(boolean begin) {
            isBegin = begin;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getMinutescount() {
            return minutescount;
        }

        public void setMinutescount(int minutescount) {
            this.minutescount = minutescount;
        }

        public int getExamyear() {
            return examyear;
        }

        public void setExamyear(int examyear) {
            this.examyear = examyear;
        }

        public boolean isNeedsharetounlock() {
            return needsharetounlock;
        }

        public void setNeedsharetounlock(boolean needsharetounlock) {
            this.needsharetounlock = needsharetounlock;
        }

        public int getYear() {
            return year;
        }

        public void setYear(int year) {
            this.year = year;
        }

        public int getNeedsharetimes() {
            return needsharetimes;
        }

        public void setNeedsharetimes(int needsharetimes) {
            this.needsharetimes = needsharetimes;
        }

        public int getDestination() {
            return destination;
        }

        public void setDestination(int destination) {
            this.destination = destination;
        }

        public int getTotalquestioncount() {
            return totalquestioncount;
        }

        public void setTotalquestioncount(int totalquestioncount) {
            this.totalquestioncount = totalquestioncount;
        }

        public int getZhuantiid() {
            return zhuantiid;
        }

        public void setZhuantiid(int zhuantiid) {
            this.zhuantiid = zhuantiid;
        }

        public int getUserid() {
            return userid;
        }

        public void setUserid(int userid) {
            this.userid = userid;
        }

        public boolean isUnlock() {
            return unlock;
        }

        public void setUnlock(boolean unlock) {
            this.unlock = unlock;
        }

        public int getWxsharetimes() {
            return wxsharetimes;
        }

        public void setWxsharetimes(int wxsharetimes) {
            this.wxsharetimes = wxsharetimes;
        }

        public int getQqsharetimes() {
            return qqsharetimes;
        }

        public void setQqsharetimes(int qqsharetimes) {
            this.qqsharetimes = qqsharetimes;
        }

        public int getQzonesharetimes() {
            return qzonesharetimes;
        }

        public void setQzonesharetimes(int qzonesharetimes) {
            this.qzonesharetimes = qzonesharetimes;
        }

        public int getFriendsharetimes() {
            return friendsharetimes;
        }

        public void setFriendsharetimes(int friendsharetimes) {
            this.friendsharetimes = friendsharetimes;
        }

        public int getCursharetimes() {
            return cursharetimes;
        }

        public void setCursharetimes(int cursharetimes) {
            this.cursharetimes = cursharetimes;
        }
    }
}
