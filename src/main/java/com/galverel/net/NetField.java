/*
 * Success tests for the two envelopes; null always counts as failure. For BaseBean, an errorCode
 * of 0 with a non-empty error still fails.
 */
package com.galverel.net;

import com.galverel.bean.BaseBean;
import com.galverel.bean.BaseBeanPHP;

/**
 * Success tests of the library's envelopes.
 */
public class NetField {
    public static boolean netSuccess(BaseBean bean) {
        return bean != null && bean.getErrorCode() == 0 && (bean.getError() == null || bean.getError().isEmpty());
    }

    public static boolean netSuccess(BaseBeanPHP bean) {
        return bean != null && bean.getCode() == 200;
    }
}
