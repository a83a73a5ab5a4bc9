/*
 * Opens one fixed web page through the inherited web-page activity, overriding only the layout,
 * the address and the title instead of reading them from intent extras.
 */
package com.cyrevo.kaoyan.ui.activity.collegelibrary;

import com.cyrevo.kaoyan.R;
import com.cyrevo.kaoyan.ui.activity.information.InformationWebViewAc;

/**
 * College library (home entry 8): the school library web page.
 */
public class CollegeLibraryAc extends InformationWebViewAc {
    public static final String URL = "https://portal.example/html/library.html";

    /**
     * The layout must still hold the view_layout and custom_tool_titlet ids, because the base
     * class binds them.
     */
    @Override
    protected int provideContentViewId() {
        return R.layout.activity_college_library;
    }

    @Override
    protected String pageUrl() {
        return URL;
    }

    @Override
    protected String pageTitle() {
        return "院校库";
    }
}
