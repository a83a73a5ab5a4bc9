/*
 * Models a page of paper notes: a total count plus a list of PaperNotes, each naming a question by
 * id and name along with the time its note was last updated.
 */
package com.cyrevo.network_mvp.childmvp.model;

import java.io.Serializable;
import java.util.List;

public class TikuPaperNoteEntity {
    /**
     * totalcount is stored apart from the list and is never compared with its size.
     */
    private int totalcount;// 总记录数
    private List<PaperNotes> list;// 试卷笔记列表(list->object)

    public int getTotalcount() {
        return totalcount;
    }

    public void setTotalcount(int totalcount) {
        this.totalcount = totalcount;
    }

    public List<PaperNotes> getList() {
        return list;
    }

    public void setList(List<PaperNotes> list) {
        this.list = list;
    }

    public static class PaperNotes implements Serializable {
        private int questionid;// 视图问题题id
        /**
         * The update time is kept as text, and this class does no parsing or format checking on
         * it.
         */
        private String updatedtime;//笔记更新时间
        private String questionname;// 问题名称

        public int getQuestionid() {
            return questionid;
        }

        public void setQuestionid(int questionid) {
            this.questionid = questionid;
        }

        public String getUpdatedtime() {
            return updatedtime;
        }

        public void setUpdatedtime(String updatedtime) {
            this.updatedtime = updatedtime;
        }

        public String getQuestionname() {
            return questionname;
        }

        public void setQuestionname(String questionname) {
            this.questionname = questionname;
        }
    }
}
