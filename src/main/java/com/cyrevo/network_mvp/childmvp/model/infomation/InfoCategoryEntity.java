/*
 * Data for an information page: a list of banners and a list of categories, each built from its
 * own nested type.
 */
package com.cyrevo.network_mvp.childmvp.model.infomation;

import java.io.Serializable;
import java.util.List;

public class InfoCategoryEntity {

    private List<BannerEntity> banner_data;
    private List<Category> catgory_data;

    public List<BannerEntity> getBanner_data() {
        return banner_data;
    }

    public List<Category> getCatgory_data() {
        return catgory_data;
    }

    /**
     * Only BannerEntity implements Serializable; Category does not, so only banners can go through
     * Java object serialization as they stand.
     */
    public static class BannerEntity implements Serializable {
        private String id;
        private String catid;
        private String title;
        private String thumb;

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
    }

    /**
     * A category entry: its two_catid identifier and its cat_name label, both strings.
     */
    public static class Category {
        private String two_catid;
        private String cat_name;

        public String getTwo_catid() {
            return two_catid;
        }

        public String getCat_name() {
            return cat_name;
        }
    }
}
