/*
 * Holds serializable data for a tree of modules. Each module has an id, its parent's id, a name,
 * nested child modules and a list of lessons. Each lesson carries course, teacher, time, status
 * and mobile-site values as plain strings or numbers. There are no setters here, and the getters
 * hand back the stored lists themselves.
 */
package com.cyrevo.kaoyan.widgets.live;

import java.io.Serializable;
import java.util.List;

public class ModulesBean implements Serializable {

    private int Id;
    private int ParentId;
    private String Name;
    /**
     * May be null; TreeListViewAdapter checks for that before recursing.
     */
    private List<ModulesBean> Children;
    /**
     * May be null; a null list on a module with no children makes its tree node a plain leaf
     * without an icon.
     */
    private List<LessonInfo> LessonInfoList;

    public int getId() {
        return Id;
    }

    public int getParentId() {
        return ParentId;
    }

    public String getName() {
        return Name;
    }

    public List<ModulesBean> getChildren() {
        return Children;
    }

    public List<LessonInfo> getLessonInfoList() {
        return LessonInfoList;
    }

    public static class LessonInfo implements Serializable {
        private int Id;
        /**
         * Boxed, so it can be null where Id cannot.
         */
        private Integer CourseId;
        private String LessonName;
        private String TeacherName;
        private String StartTime;
        private String EndTime;
        private int Status;
        private String StatusStr;
        private String MobileSiteUrl;

        public int getId() {
            return Id;
        }

        public Integer getCourseId() {
            return CourseId;
        }

        public String getLessonName() {
            return LessonName;
        }

        public String getTeacherName() {
            return TeacherName;
        }

        public String getStartTime() {
            return StartTime;
        }

        public String getEndTime() {
            return EndTime;
        }

        public int getStatus() {
            return Status;
        }

        public String getStatusStr() {
            return StatusStr;
        }

        public String getMobileSiteUrl() {
            return MobileSiteUrl;
        }
    }
}
