/*
 * Wraps one summary entity, which holds a correct percentage as a float and two long totals.
 */
package com.cyrevo.network_mvp.childmvp.model;

public class QuestionBankSummaryResponse {

    private QuestionBankSummaryEntity Summary;

    public QuestionBankSummaryEntity getSummary() {
        return Summary;
    }

    public void setSummary(QuestionBankSummaryEntity summary) {
        Summary = summary;
    }

    /**
     * This inner class is not static, so each instance needs an enclosing
     * QuestionBankSummaryResponse, created as outer.new QuestionBankSummaryEntity(), and keeps a
     * hidden reference to that outer object.
     */
    public class QuestionBankSummaryEntity {
        /**
         * No range is enforced on CorrectPrecent; it is stored exactly as given.
         */
        private float CorrectPrecent;
        private long QuestionTotal;
        private long DatesCount;

        public float getCorrectPrecent() {
            return CorrectPrecent;
        }

        public void setCorrectPrecent(float correctPrecent) {
            CorrectPrecent = correctPrecent;
        }

        public long getQuestionTotal() {
            return QuestionTotal;
        }

        public void setQuestionTotal(long questionTotal) {
            QuestionTotal = questionTotal;
        }

        public long getDatesCount() {
            return DatesCount;
        }

        public void setDatesCount(long datesCount) {
            DatesCount = datesCount;
        }
    }

}
