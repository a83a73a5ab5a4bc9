/*
 * Summarizes a user's activity as a count of dates, a total of questions and a percentage correct,
 * with plain accessors.
 */
package com.cyrevo.network_mvp.childmvp.model;

public class TikuUserSummaryEntity {

    /**
     * datescount : 1
     * questiontotal : 0
     * correctprecent : 0
     */

    private int datescount;
    private int questiontotal;
    /**
     * correctprecent is a float, so fractional percentages are kept; the sample has 0 questions
     * and 0 percent.
     */
    private float correctprecent;

    public int getDatescount() {
        return datescount;
    }

    public void setDatescount(int datescount) {
        this.datescount = datescount;
    }

    public int getQuestiontotal() {
        return questiontotal;
    }

    public void setQuestiontotal(int questiontotal) {
        this.questiontotal = questiontotal;
    }

    public float getCorrectprecent() {
        return correctprecent;
    }

    public void setCorrectprecent(float correctprecent) {
        this.correctprecent = correctprecent;
    }
}
