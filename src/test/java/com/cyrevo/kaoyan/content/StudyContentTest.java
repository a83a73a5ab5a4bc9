package com.cyrevo.kaoyan.content;

import static com.cyrevo.kaoyan.AppSteps.next;
import static com.cyrevo.kaoyan.AppSteps.waitFor;
import static com.cyrevo.kaoyan.content.ContentSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ExpandableListView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyrevo.kaoyan.R;
import com.cyrevo.kaoyan.net.Backend;
import com.cyrevo.kaoyan.ui.activity.MainActivity;
import com.cyrevo.kaoyan.ui.activity.collegelibrary.CollegeLibraryAc;
import com.cyrevo.kaoyan.ui.activity.home.KaoyanCalendarActivity;
import com.cyrevo.kaoyan.ui.activity.hotspecial.HotSpecialAc;
import com.cyrevo.kaoyan.ui.activity.information.InformationWebViewAc;
import com.cyrevo.kaoyan.ui.activity.kaoyanbaike.KaoyanEncyclopediasAc;
import com.cyrevo.kaoyan.ui.activity.microcourse.MicoCourseSearchNewAc;
import com.cyrevo.kaoyan.ui.activity.microcourse.MicroCourseDeatilAc;
import com.cyrevo.kaoyan.ui.activity.microcourse.MicroCourseNewTwoAc;
import com.cyrevo.kaoyan.ui.activity.myrecord.AddMyRecordAc;
import com.cyrevo.kaoyan.ui.activity.myrecord.MyRecordAc;
import com.cyrevo.kaoyan.ui.activity.myrecord.TodayRecordAc;
import com.google.android.flexbox.FlexboxLayout;

import org.junit.After;
import org.junit.Test;
import org.koin.core.context.DefaultContextExtKt;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.server.StubServer;

/** Jobs 55-59: micro-course videos, hot topics, calendar, encyclopedia, college library, study records. */
@RunWith(RobolectricTestRunner.class)
public class StudyContentTest {
    @After
    public void end() {
        DefaultContextExtKt.stopKoin();
    }

    @Test
    public void microCourseListDetailAndSearch() {
        Activity list = open(MicroCourseNewTwoAc.class, new Intent());
        View lv = list.findViewById(R.id.swipe_target);
        assertTrue(rows(lv, 4));
        tap(lv, 0, 0);
        Activity detail = next(list);
        assertTrue(detail instanceof MicroCourseDeatilAc);
        MicoCourseSearchNewAc search = open(MicoCourseSearchNewAc.class, new Intent().putExtra("microcouresetype", 0));
        FlexboxLayout hot = search.findViewById(R.id.flexbox_hot_layout);
        assertTrue(waitFor(() -> hot.getChildCount() == 3, 8000));
        EditText ed = search.findViewById(R.id.ed_serach);
        ed.setText("英语");
        ed.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        View found = search.findViewById(R.id.swipe_target);
        assertTrue(rows(found, 1));
        assertEquals(1, rows(found));
    }

    @Test
    public void hotTopicOpensItsPageThroughTheBackend() {
        Activity hot = open(HotSpecialAc.class, new Intent());
        View lv = hot.findViewById(R.id.swipe_target);
        assertTrue(rows(lv, 2));
        tap(lv, 0, 0);
        InformationWebViewAc page = (InformationWebViewAc) next(hot);
        assertEquals(Backend.url("https://portal.example/html/special1.html"), shadowOf(page.webView).getLastLoadedUrl());
    }

    @Test
    public void calendarEncyclopediaAndCollegeLibrary() {
        KaoyanCalendarActivity cal = open(KaoyanCalendarActivity.class, new Intent());
        assertEquals(Backend.url(KaoyanCalendarActivity.URL), shadowOf(cal.webView).getLastLoadedUrl());
        CollegeLibraryAc lib = open(CollegeLibraryAc.class, new Intent());
        assertEquals(Backend.url(CollegeLibraryAc.URL), shadowOf(lib.webView).getLastLoadedUrl());
        Activity baike = open(KaoyanEncyclopediasAc.class, new Intent());
        assertTrue(rows(baike.findViewById(R.id.encyclopedias_list), 2));
        assertTrue(shows(baike, "如何选择院校"));
    }

    @Test
    public void addAStudyRecordAndReadItBack() {
        login();
        AddMyRecordAc add = open(AddMyRecordAc.class, new Intent());
        ((EditText) add.findViewById(R.id.et_record)).setText("背完单词100个");
        add.findViewById(R.id.tv_submit).performClick();
        assertTrue(waitFor(() -> !StubServer.where("content-records", "record", "背完单词100个").isEmpty(), 8000));
        assertTrue(shows(open(TodayRecordAc.class, new Intent()), "背完单词100个"));
        ExpandableListView months = open(MyRecordAc.class, new Intent()).findViewById(R.id.expandableRecordListView);
        assertTrue(rows(months, 1));
    }

    @Test
    public void homeEntriesOpenTheirScreens() {
        Activity main = open(MainActivity.class, new Intent());
        RecyclerView grid = main.findViewById(R.id.rv_category);
        assertTrue(rows(grid, 5));
        BaseQuickAdapter<?, ?> entries = (BaseQuickAdapter<?, ?>) grid.getAdapter();
        entries.getOnItemClickListener().onItemClick(entries, grid, 3);
        assertTrue(next(main) instanceof KaoyanCalendarActivity);
        entries.getOnItemClickListener().onItemClick(entries, grid, 4);
        assertTrue(next(main) instanceof KaoyanEncyclopediasAc);
    }
}
