/*
 * Wraps exactly one PracticeEntity. getQuestion returns null until setQuestion is called.
 */
package com.cyrevo.network_mvp.childmvp.model;

public class PracticeSingleResponse {

    private PracticeEntity Question;

    public PracticeEntity getQuestion() {
        return Question;
    }

    public void setQuestion(PracticeEntity question) {
        Question = question;
    }
}
