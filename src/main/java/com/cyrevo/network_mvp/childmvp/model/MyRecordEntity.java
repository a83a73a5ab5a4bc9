/*
 * Models a three-level record tree: a month holds days, and each day holds record lines. Every
 * level carries its own checkDisplay flag. The flags are plain fields with no link between levels,
 * so setting one never changes a parent or a child. A caller that wants a whole month expanded
 * must walk getChildren and then getInfo itself.
 */
package com.cyrevo.network_mvp.childmvp.model;

import java.util.List;

public class MyRecordEntity {

    private String month;
    private boolean checkDisplay;
    private List<RrcordChildren> children;

    public String getMonth() {
        return month;
    }

    /**
     * Only a setter exists for the month-level flag, so its value cannot be read back through this
     * class.
     */
    public void setCheckDisplay(boolean checkDisplay) {
        this.checkDisplay = checkDisplay;
    }

    public List<RrcordChildren> getChildren() {
        return children;
    }

    /**
     * One day within the month: date and day strings plus the record lines for that day. getInfo
     * returns null if no list was set.
     */
    public static class RrcordChildren {
        private String date;
        private String day;
        private boolean checkDisplay;
        private List<RecordChildrenInfo> info;

        public String getDate() {
            return date;
        }

        public String getDay() {
            return day;
        }

        public boolean isCheckDisplay() {
            return checkDisplay;
        }

        public void setCheckDisplay(boolean checkDisplay) {
            this.checkDisplay = checkDisplay;
        }

        public List<RecordChildrenInfo> getInfo() {
            return info;
        }

        /**
         * One record line; its flag is independent of the enclosing day's flag and starts false.
         */
        public static class RecordChildrenInfo {
            private String record;
            private boolean checkDisplay;

            public String getRecord() {
                return record;
            }

            public boolean isCheckDisplay() {
                return checkDisplay;
            }

            public void setCheckDisplay(boolean checkDisplay) {
                this.checkDisplay = checkDisplay;
            }
        }
    }
}
