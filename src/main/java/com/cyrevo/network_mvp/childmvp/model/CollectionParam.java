/*
 * Adds an Id and paging values to NetBaseBean's fields. All three are strings and can only be set,
 * never read back through this class.
 */
package com.cyrevo.network_mvp.childmvp.model;

import com.cyrevo.network_mvp.childmvp.model.net.NetBaseBean;

public class CollectionParam extends NetBaseBean {

    private String Id;
    private String PageIndex;
    private String PageSize;

    public void setId(String Id) {
        this.Id = Id;
    }

    public void setPageIndex(String PageIndex) {
        this.PageIndex = PageIndex;
    }

    public void setPageSize(String PageSize) {
        this.PageSize = PageSize;
    }
}
