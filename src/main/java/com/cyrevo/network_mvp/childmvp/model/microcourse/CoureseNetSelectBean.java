/*
 * Groups two filter option types, TypeIdInfo and YearsInfo; the outer class has no members of its
 * own. Each type holds a value string and an ischeck flag that the caller toggles. The two are
 * identical in shape but separate, so a list of one cannot hold the other.
 */
package com.cyrevo.network_mvp.childmvp.model.microcourse;

public class CoureseNetSelectBean {

    public static class TypeIdInfo {
        private String value;
        private boolean ischeck;

        public String getValue() {
            return value;
        }

        public boolean isIscheck() {
            return ischeck;
        }

        public void setIscheck(boolean ischeck) {
            this.ischeck = ischeck;
        }
    }

    public static class YearsInfo {
        private String value;
        private boolean ischeck;

        public String getValue() {
            return value;
        }

        public boolean isIscheck() {
            return ischeck;
        }

        public void setIscheck(boolean ischeck) {
            this.ischeck = ischeck;
        }
    }
}
