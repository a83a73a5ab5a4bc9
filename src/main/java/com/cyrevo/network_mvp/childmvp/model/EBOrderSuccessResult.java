/*
 * Carries one boolean order outcome fixed at construction; with no setter, it cannot change
 * afterwards.
 */
package com.cyrevo.network_mvp.childmvp.model;

public class EBOrderSuccessResult {

    private boolean orderSuccess;

    public EBOrderSuccessResult(boolean orderSuccess) {
        this.orderSuccess = orderSuccess;
    }


    public boolean isOrderSuccess() {
        return orderSuccess;
    }

}
