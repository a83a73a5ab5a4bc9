/*
 * Uses the same fixed-page setup as the library screen: the inherited web-page activity loads this
 * constant address under the title 考研日历 and ignores any url or title extras.
 */
package com.cyrevo.kaoyan.ui.activity.home;

import com.cyrevo.kaoyan.R;
import com.cyrevo.kaoyan.ui.activity.information.InformationWebViewAc;

/**
 * Exam calendar (home entry 5): the calendar web page.
 */
public class KaoyanCalendarActivity extends InformationWebViewAc {
    public static final String URL = "https://portal.example/html/calendar.html";

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_kaoyan_calendar;
    }

    @Override
    protected String pageUrl() {
        return URL;
    }

    @Override
    protected String pageTitle() {
        return "考研日历";
    }
}
