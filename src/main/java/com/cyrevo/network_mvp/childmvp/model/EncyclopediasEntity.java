/*
 * A titled, timed group of EncyclopediasChild entries, each a title, image and url. All values are
 * read-only strings, and list is null when absent.
 */
package com.cyrevo.network_mvp.childmvp.model;

import java.util.List;

public class EncyclopediasEntity {

    private String title;
    private String time;
    private List<EncyclopediasChild> list;

    public String getTitle() {
        return title;
    }

    public String getTime() {
        return time;
    }

    public List<EncyclopediasChild> getList() {
        return list;
    }

    /**
     * Static, so entries can be created without an enclosing EncyclopediasEntity, as
     * deserialization needs.
     */
    public static class EncyclopediasChild {
        private String title;
        private String img;
        private String url;

        public String getTitle() {
            return title;
        }

        public String getImg() {
            return img;
        }

        public String getUrl() {
            return url;
        }
    }
}
