/*
 * Request parameters: an app id, a merchant code and a list of user IDs, set through setters. The
 * class has no getters, so the values are reachable only by code that reads the fields directly,
 * such as a reflection-based serializer.
 */
package com.cyrevo.network_mvp.childmvp.model;

import java.util.List;

public class RequestInitParams {

    private String cAppID;
    private String MerchantCode;
    private List<String> UserIDs;

    public void setcAppID(String cAppID) {
        this.cAppID = cAppID;
    }

    public void setMerchantCode(String MerchantCode) {
        this.MerchantCode = MerchantCode;
    }

    public void setUserIDs(List<String> UserIDs) {
        this.UserIDs = UserIDs;
    }
}
