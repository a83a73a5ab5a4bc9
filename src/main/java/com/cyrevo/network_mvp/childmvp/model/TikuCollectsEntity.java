/*
 * Wraps a list of TikuCollects items, each holding an integer refid, a name and a
 * questionstemcount.
 */
package com.cyrevo.network_mvp.childmvp.model;

import java.util.List;

public class TikuCollectsEntity {

    private List<TikuCollects> list;

    public List<TikuCollects> getList() {
        return list;
    }

    /**
     * The integer fields default to 0, so a zero questionstemcount cannot be told apart from a
     * missing one.
     */
    public static class TikuCollects {
        private int refid;
        private String name;
        private int questionstemcount;

        public int getRefid() {
            return refid;
        }

        public String getName() {
            return name;
        }

        public int getQuestionstemcount() {
            return questionstemcount;
        }
    }
}
