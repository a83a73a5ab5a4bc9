/*
 * Represents a subject node with a short name, product id, parent id, a nested Childnodes chain
 * and a check flag. Each Childnodes holds at most one further Childnodes, so the data forms a
 * single linked path rather than a tree of lists.
 */
package com.cyrevo.network_mvp.childmvp.model;

import java.io.Serializable;

public class TikuSubjectEntity {

    private String shortname;
    private int productid;
    private int parentid;
    private Childnodes childnodes;
    /**
     * isCheck exists only on the top node and is not part of Childnodes.
     */
    private boolean isCheck;

    /**
     * The constructor sets isCheck to false, which is also the default value for a boolean field.
     */
    public TikuSubjectEntity(){
        isCheck = false;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public Childnodes getChildnodes() {
        return childnodes;
    }

    public void setChildnodes(Childnodes childnodes) {
        this.childnodes = childnodes;
    }

    public String getShortname() {
        return shortname;
    }

    public void setShortname(String shortname) {
        this.shortname = shortname;
    }

    public int getProductid() {
        return productid;
    }

    public void setProductid(int productid) {
        this.productid = productid;
    }

    public int getParentid() {
        return parentid;
    }

    public void setParentid(int parentid) {
        this.parentid = parentid;
    }

    /**
     * Childnodes is Serializable, but the outer class is not; a walk down the chain stops where
     * getChildnodes returns null.
     */
    public static class Childnodes implements Serializable{
        /**
         * shortname : 行测网课
         * productid : 59
         * parentid : 10
         * childnodes :
         */

        private String shortname;
        private int productid;
        private int parentid;
        /**
         * This field refers to its own type, so each level holds one child, for example a node
         * with productid 59 under parent 10 as in the sample.
         */
        private Childnodes childnodes;


        public Childnodes getChildnodes() {
            return childnodes;
        }

        public void setChildnodes(Childnodes childnodes) {
            this.childnodes = childnodes;
        }

        public String getShortname() {
            return shortname;
        }

        public void setShortname(String shortname) {
            this.shortname = shortname;
        }

        public int getProductid() {
            return productid;
        }

        public void setProductid(int productid) {
            this.productid = productid;
        }

        public int getParentid() {
            return parentid;
        }

        public void setParentid(int parentid) {
            this.parentid = parentid;
        }
    }

}
