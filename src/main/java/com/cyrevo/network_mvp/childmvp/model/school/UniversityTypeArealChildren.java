/*
 * One province choice: id, provincename, and an isChoose flag that starts false and is toggled
 * through setChoose.
 */
package com.cyrevo.network_mvp.childmvp.model.school;

public class UniversityTypeArealChildren {

    private String id;
    private String provincename;
    private boolean isChoose;

    public String getId() {
        return id;
    }

    public String getProvincename() {
        return provincename;
    }

    public boolean isChoose() {
        return isChoose;
    }

    public void setChoose(boolean Choose) {
        this.isChoose = Choose;
    }
}
