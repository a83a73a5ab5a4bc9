/*
 * Wraps a single integer count, num, which reads 0 when the source omits it.
 */
package com.cyrevo.network_mvp.childmvp.model;

public class NewsCountEntity {

    private int num;

    public int getNum() {
        return num;
    }
}
