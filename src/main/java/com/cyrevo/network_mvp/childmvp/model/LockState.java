/*
 * Records whether one object, identified by ObjectID and ObjectType, is unlocked for a UserID
 * under a ProductID; each accessor reads or writes one field, and every int starts at 0 until set.
 */
package com.cyrevo.network_mvp.childmvp.model;

public class LockState {
    /**
     * Defaults to false, so a new instance reports locked until setUnlock(true) is called.
     */
    private boolean Unlock;
    private int UserID;
    private int ObjectID;
    private int ObjectType;
    private int ProductID;

    public boolean isUnlock() {
        return Unlock;
    }

    public void setUnlock(boolean unlock) {
        this.Unlock = unlock;
    }

    public int getUserID() {
        return UserID;
    }

    public void setUserID(int userID) {
        this.UserID = userID;
    }

    public int getObjectID() {
        return ObjectID;
    }

    public void setObjectID(int objectID) {
        this.ObjectID = objectID;
    }

    public int getObjectType() {
        return ObjectType;
    }

    public void setObjectType(int objectType) {
        this.ObjectType = objectType;
    }

    public int getProductID() {
        return ProductID;
    }

    public void setProductID(int productID) {
        this.ProductID = productID;
    }

}
