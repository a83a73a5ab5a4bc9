/*
 * Carries a single boolean flag, fixed at construction with no setter afterwards.
 */
package com.cyrevo.module.course.model;

public class EBCCPlayerResult {


    private boolean isNeedCCPlay;


    public EBCCPlayerResult(boolean isNeedCCPlay) {
        this.isNeedCCPlay = isNeedCCPlay;
    }

    public boolean isNeedCCPlay() {
        return isNeedCCPlay;
    }
}
