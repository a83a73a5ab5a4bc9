/*
 * Wraps one ParamsInitBean reference given at construction, which the setter can later replace.
 */
package com.cyrevo.module.course.model;

import com.cyrevo.player.ParamsInitBean;

public class EBPolyvDownloadInitResult {

    /**
     * Package-private, so classes in this package can read or swap it directly.
     */
    ParamsInitBean paramsInitBean;

    public EBPolyvDownloadInitResult(ParamsInitBean paramsInitBean) {
        this.paramsInitBean = paramsInitBean;
    }

    public ParamsInitBean getParamsInitBean() {
        return paramsInitBean;
    }

    public void setParamsInitBean(ParamsInitBean paramsInitBean) {
        this.paramsInitBean = paramsInitBean;
    }
}
