/*
 * Models a page of exam records: a total count plus a list of PaperRecord entries. Each entry
 * holds an exam's id and name, progress counts, a status code with its text, the last change time,
 * and the elapsed time in two forms. Everything is set and read through plain accessors, and no
 * method derives one value from another.
 */
package com.cyrevo.network_mvp.childmvp.model;

import java.io.Serializable;
import java.util.List;

public class TikuRecordEntity {
    private int totalcount;// 总记录数
    /**
     * Null until set; totalcount is not checked against its size.
     */
    private List<PaperRecord> list;// 结果列表

    public int getTotalcount() {
        return totalcount;
    }

    public void setTotalcount(int totalcount) {
        this.totalcount = totalcount;
    }

    public List<PaperRecord> getList() {
        return list;
    }

    public void setList(List<PaperRecord> list) {
        this.list = list;
    }


    public static class PaperRecord implements Serializable {
        /**
         * allcount and dorightcount form a score pair, for example 8 right out of 10, and the
         * class stores both exactly as given.
         */
        private int allcount;// 总数
        private int dorightcount;// 正确数
        private int status;// 考试状态（0：继续考试； 1：已完成；）
        private String examname;// 考试名称
        private int examid;// 考试ID
        private String lastmodifydate;// 修改考试时间
        /**
         * A display would choose by examrecordid: at 0 it shows donequestionstemcount over
         * totalquestionstemcount, say 0/60, and above 0 it shows the time used.
         */
        private int examrecordid;// 考试记录ID（0：未开始做考试(右上角是已做/总数) ； 大于0:已开始）
        /**
         * Elapsed time is stored twice, as whole minutes here and as h:m:s text in usetimes, and
         * setting one does not update the other.
         */
        private int elapsedminutes;// 已做共计分钟数（右上角是用时）
        private int donequestionstemcount;// 已做的问题数
        /**
         * statusdescription is text sent alongside the numeric status and is not derived from it.
         */
        private String statusdescription;// 状态描述
        private int totalquestionstemcount;// 考试全部问题数
        private String usetimes;// 用时 时：分：秒

        public String getUsetimes() {
            return usetimes;
        }

        public void setUsetimes(String usetimes) {
            this.usetimes = usetimes;
        }

        public int getAllcount() {
            return allcount;
        }

        public void setAllcount(int allcount) {
            this.allcount = allcount;
        }

        public int getDorightcount() {
            return dorightcount;
        }

        public void setDorightcount(int dorightcount) {
            this.dorightcount = dorightcount;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getExamname() {
            return examname;
        }

        public void setExamname(String examname) {
            this.examname = examname;
        }

        public int getExamid() {
            return examid;
        }

        public void setExamid(int examid) {
            this.examid = examid;
        }

        public String getLastmodifydate() {
            return lastmodifydate;
        }

        public void setLastmodifydate(String lastmodifydate) {
            this.lastmodifydate = lastmodifydate;
        }

        public int getExamrecordid() {
            return examrecordid;
        }

        public void setExamrecordid(int examrecordid) {
            this.examrecordid = examrecordid;
        }

        public int getElapsedminutes() {
            return elapsedminutes;
        }

        public void setElapsedminutes(int elapsedminutes) {
            this.elapsedminutes = elapsedminutes;
        }

        public int getDonequestionstemcount() {
            return donequestionstemcount;
        }

        public void setDonequestionstemcount(int donequestionstemcount) {
            this.donequestionstemcount = donequestionstemcount;
        }

        public String getStatusdescription() {
            return statusdescription;
        }

        public void setStatusdescription(String statusdescription) {
            this.statusdescription = statusdescription;
        }

        public int getTotalquestionstemcount() {
            return totalquestionstemcount;
        }

        public void setTotalquestionstemcount(int totalquestionstemcount) {
            this.totalquestionstemcount = totalquestionstemcount;
        }
    }


}
