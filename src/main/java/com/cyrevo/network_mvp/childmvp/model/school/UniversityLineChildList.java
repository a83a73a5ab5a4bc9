/*
 * One row of score lines: a name, separate politics, english, subjectFirst and subjectSecond
 * values, and a score, all Strings. Any sum must be computed by parsing each part, with null or
 * non-numeric parts handled before adding.
 */
package com.cyrevo.network_mvp.childmvp.model.school;

public class UniversityLineChildList {

    private String name;
    private String politics;
    private String english;
    private String subjectFirst;
    private String subjectSecond;
    private String score;

    public String getName() {
        return name;
    }

    public String getPolitics() {
        return politics;
    }

    public String getEnglish() {
        return english;
    }

    public String getSubjectFirst() {
        return subjectFirst;
    }

    public String getSubjectSecond() {
        return subjectSecond;
    }

    public String getScore() {
        return score;
    }
}
