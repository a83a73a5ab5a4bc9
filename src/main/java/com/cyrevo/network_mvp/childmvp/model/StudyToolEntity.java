/*
 * Describes one study tool entry: title, thumb, instruction, starturl and application strings.
 * starturl is the only field with a setter, so a caller can rewrite the start link after the
 * entity is loaded.
 */
package com.cyrevo.network_mvp.childmvp.model;

public class StudyToolEntity {

    private String title;
    private String thumb;
    private String instruction;
    private String starturl;
    private String application;

    public String getTitle() {
        return title;
    }

    public String getThumb() {
        return thumb;
    }

    public String getInstruction() {
        return instruction;
    }

    public String getStarturl() {
        return starturl;
    }

    public void setStarturl(String starturl) {
        this.starturl = starturl;
    }

    public String getApplication() {
        return application;
    }
}
