/*
 * Holds a single long Count, which defaults to 0 until setCount stores a value.
 */
package com.cyrevo.network_mvp.childmvp.model;

public class QuestionTotalEntity {

    private long Count;

    public long getCount() {
        return Count;
    }

    public void setCount(long count) {
        Count = count;
    }
}
