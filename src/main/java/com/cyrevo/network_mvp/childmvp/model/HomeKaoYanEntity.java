/*
 * Read-only home-screen block: kytime as an int, ytime as a string, a Content with title and
 * image, and a Weike that wraps an id and a WeikeData. Each level may be null when its key is
 * absent, so a chain such as getWeike().getData().getTitle() needs a null check at every step. The
 * nested classes are static so deserialization can build them without an outer instance.
 */
package com.cyrevo.network_mvp.childmvp.model;

public class HomeKaoYanEntity {

    /**
     * kytime is an int while ytime is a String, so the two are not interchangeable without
     * conversion.
     */
    private int kytime;
    private String ytime;
    private Content content;
    private Weike weike;

    public int getKytime() {
        return kytime;
    }

    public String getYtime() {
        return ytime;
    }

    public Content getContent() {
        return content;
    }

    public Weike getWeike() {
        return weike;
    }

    public static class Content {
        private String title;
        private String img;

        public String getTitle() {
            return title;
        }

        public String getImg() {
            return img;
        }
    }

    public static class Weike {
        private String id;
        private WeikeData data;

        public String getId() {
            return id;
        }

        public WeikeData getData() {
            return data;
        }
    }

    /**
     * good and player are ints defaulting to 0; duration and inputtime stay unparsed strings.
     */
    public static class WeikeData {
        private String title;
        private String thumb;
        private String url;
        private String duration;
        private String inputtime;
        private int good;
        private int player;

        public String getTitle() {
            return title;
        }

        public String getThumb() {
            return thumb;
        }

        public String getUrl() {
            return url;
        }

        public String getDuration() {
            return duration;
        }

        public String getInputtime() {
            return inputtime;
        }

        public int getGood() {
            return good;
        }

        public int getPlayer() {
            return player;
        }
    }
}
