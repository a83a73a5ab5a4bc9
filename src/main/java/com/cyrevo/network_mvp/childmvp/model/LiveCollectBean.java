/*
 * Read-only list of favourited live courses under the capitalized DataList key, which is null when
 * absent. CollectionInfo is static so it can be built without an outer instance. Its fields match
 * the JSON key names exactly.
 */
package com.cyrevo.network_mvp.childmvp.model;

import java.util.List;

public class LiveCollectBean {

    private List<CollectionInfo> DataList;

    public List<CollectionInfo> getDataList() {
        return DataList;
    }

    public static class CollectionInfo {
        /**
         * Boxed Integer: a missing id stays null and throws NullPointerException if unboxed,
         * unlike CourseStatus, which defaults to 0.
         */
        private Integer CourseId;
        private String CourseName;
        private String CourseImage;
        private String Teacher;
        /**
         * Dates and price arrive as preformatted strings and are passed through without parsing.
         */
        private String CourseStartDate;
        private String CourseEndDate;
        private String CourseRealPriceStr;
        /**
         * Numeric status sits beside the server-made CourseStatusStr; neither is derived from the
         * other here.
         */
        private int CourseStatus;
        private String CourseStatusStr;

        public Integer getCourseId() {
            return CourseId;
        }

        public String getCourseName() {
            return CourseName;
        }

        public String getCourseImage() {
            return CourseImage;
        }

        public String getTeacher() {
            return Teacher;
        }

        public String getCourseStartDate() {
            return CourseStartDate;
        }

        public String getCourseEndDate() {
            return CourseEndDate;
        }

        public String getCourseRealPriceStr() {
            return CourseRealPriceStr;
        }

        public int getCourseStatus() {
            return CourseStatus;
        }

        public String getCourseStatusStr() {
            return CourseStatusStr;
        }
    }
}
