package com.cyrevo.kaoyan.net;

import com.cyrevo.network_mvp.childmvp.model.BaseBean;
import com.cyrevo.network_mvp.childmvp.model.BaseCenterBean;

/**
 * Addresses of the Volley calls and the success tests of their envelopes.
 */
public class NetField {
    public static final String GET_COLLECTIONLIST = "https://service.edu-app.example/favorite/getcollectionlist";
    public static final String GET_CONTROLLER_ONE = "https://service.edu-app.example/favorite/getcontrollerone";
    public static final String ADD_CONTROLLER = "https://service.edu-app.example/favorite/addcontroller";

    public static boolean netSuccess(BaseBean bean) {
        return bean != null && bean.getErrorCode() == 0 && (bean.getError() == null || bean.getError().isEmpty());
    }

    public static boolean netCenterSuccess(BaseCenterBean bean) {
        return bean != null && bean.getCode() == 200 && bean.getData() != null;
    }
}
