/*
 * Wraps a list of QuestionBankEntity subjects, each with an int ID, a name, an image URL, a
 * subject type and an OrderNo.
 */
package com.cyrevo.network_mvp.childmvp.model;

import java.util.List;

public class QuestionBankResponse {

    private List<QuestionBankEntity> Subjects;

    public List<QuestionBankEntity> getSubjects() {
        return Subjects;
    }

    public void setSubjects(List<QuestionBankEntity> subjects) {
        Subjects = subjects;
    }


    /**
     * Declared static, so entities can be created without an outer QuestionBankResponse instance.
     */
    public static class QuestionBankEntity {

        private int ID;
        private String Name;
        private String ImageUrl;
        private String SubjectType;
        /**
         * OrderNo is stored but never used for sorting here. The Subjects list keeps the order it
         * was set with, so callers that need OrderNo order must sort it themselves.
         */
        private int OrderNo;

        public int getOrderNo() {
            return OrderNo;
        }

        public void setOrderNo(int orderNo) {
            OrderNo = orderNo;
        }

        public int getID() {
            return ID;
        }

        public void setID(int ID) {
            this.ID = ID;
        }

        public String getSubjectType() {
            return SubjectType;
        }

        public void setSubjectType(String subjectType) {
            SubjectType = subjectType;
        }

        public String getImageUrl() {
            return ImageUrl;
        }

        public void setImageUrl(String imageUrl) {
            ImageUrl = imageUrl;
        }

        public String getName() {
            return Name;
        }

        public void setName(String name) {
            Name = name;
        }
    }

}
