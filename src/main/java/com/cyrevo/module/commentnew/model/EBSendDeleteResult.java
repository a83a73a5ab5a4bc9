/*
 * Immutable holder of one id string, fixed at construction.
 */
package com.cyrevo.module.commentnew.model;

public class EBSendDeleteResult {

    private String id;

    public EBSendDeleteResult(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
