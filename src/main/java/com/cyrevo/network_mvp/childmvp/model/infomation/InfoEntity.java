/*
 * One page of information list items held under news_data.
 */
package com.cyrevo.network_mvp.childmvp.model.infomation;

import java.util.List;

public class InfoEntity {

    private List<InfoChildren> news_data;

    public List<InfoChildren> getNews_data() {
        return news_data;
    }

    /**
     * Each item has id, catid, title, thumb and inputtime strings plus a click count;
     * InfoDetailEntity also uses this type for its related articles.
     */
    public static class InfoChildren {
        private String id;
        private String catid;
        private String title;
        private String thumb;
        private String inputtime;
        /**
         * A double that reads 0.0 when absent; convert it before showing it as a whole count.
         */
        private double click_nums;

        public String getId() {
            return id;
        }

        public String getCatid() {
            return catid;
        }

        public String getTitle() {
            return title;
        }

        public String getThumb() {
            return thumb;
        }

        public String getInputtime() {
            return inputtime;
        }

        public double getClick_nums() {
            return click_nums;
        }
    }
}
