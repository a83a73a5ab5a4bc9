/*
 * Holds one boolean flag set only by the constructor; with no setter, instances never change.
 */
package com.cyrevo.module.course.model;

public class EBPolyvPlayerResult {


    private boolean isNeedPolyvPlay;


    public EBPolyvPlayerResult(boolean isNeedPolyvPlay) {
        this.isNeedPolyvPlay = isNeedPolyvPlay;
    }

    public boolean isNeedPolyvPlay() {
        return isNeedPolyvPlay;
    }
}
