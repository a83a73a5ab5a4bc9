/*
 * The outer class has no members and only scopes CourseInfo. CourseInfo's capitalized field names
 * match the JSON keys because default Gson maps keys to field names exactly. All fields are filled
 * by deserialization; only CourseType can be written afterwards.
 */
package com.cyrevo.network_mvp.childmvp.model;

public class CategoryCommendBean {

    public static class CourseInfo {
        private int Id;
        /**
         * Boxed Integer, unlike Id: a missing or null value stays null instead of 0, and unboxing
         * it into an int throws NullPointerException.
         */
        private Integer CourseId;
        private String Name;
        private String CourseImage;
        private String Teacher;
        private String TeacherName;
        /**
         * Numeric status; StatusStr and ShowStr carry server-made text for display, so the two are
         * not derived from each other here.
         */
        private int Status;
        private String StatusStr;
        private String ShowStr;
        /**
         * Price arrives already formatted as text and is never parsed in this class.
         */
        private String RealPriceStr;
        private int CurBuyCount;
        /**
         * Dates and times are kept as raw strings, with no parsing or checking that start precedes
         * end.
         */
        private String StartDate;
        private String EndDate;
        private String ValidDate;
        private String StartTime;
        private String EndTime;
        private String MobileSiteUrl;
        /**
         * Setter only, with no getter, so this value is written by callers and never read back
         * through this class.
         */
        private int CourseType;

        public int getId() {
            return Id;
        }

        public Integer getCourseId() {
            return CourseId;
        }

        public String getName() {
            return Name;
        }

        public String getCourseImage() {
            return CourseImage;
        }

        public String getTeacher() {
            return Teacher;
        }

        public String getTeacherName() {
            return TeacherName;
        }

        public int getStatus() {
            return Status;
        }

        public String getStatusStr() {
            return StatusStr;
        }

        public String getShowStr() {
            return ShowStr;
        }

        public String getRealPriceStr() {
            return RealPriceStr;
        }

        public int getCurBuyCount() {
            return CurBuyCount;
        }

        public String getStartDate() {
            return StartDate;
        }

        public String getEndDate() {
            return EndDate;
        }

        public String getValidDate() {
            return ValidDate;
        }

        public String getStartTime() {
            return StartTime;
        }

        public String getEndTime() {
            return EndTime;
        }

        public String getMobileSiteUrl() {
            return MobileSiteUrl;
        }

        public void setCourseType(int CourseType) {
            this.CourseType = CourseType;
        }
    }
}
