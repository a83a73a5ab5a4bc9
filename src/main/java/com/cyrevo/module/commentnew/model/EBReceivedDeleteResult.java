/*
 * Immutable holder of one id string, set once in the constructor.
 */
package com.cyrevo.module.commentnew.model;

public class EBReceivedDeleteResult {

    private String id;

    public EBReceivedDeleteResult(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
