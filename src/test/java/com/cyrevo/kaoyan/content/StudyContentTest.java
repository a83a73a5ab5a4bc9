/*
 * Drives the home tab's study screens under Robolectric against the stub server. Each test opens a
 * screen through the ContentSteps and AppSteps helpers and taps views with Taps. It then waits up
 * to 8000 ms with waitFor for asynchronous loads and asserts on visible text, row counts, intent
 * extras or rows that StubServer stored. The class config sets a tall 360 by 2000 dp screen, so
 * lists lay out more rows at once. Tests that need a user call login first.
 */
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
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.cyrevo.kaoyan.AppSteps;
import com.cyrevo.kaoyan.R;
import com.cyrevo.kaoyan.Taps;
import com.cyrevo.kaoyan.ui.activity.collegelibrary.CollegeLibraryAc;
import com.cyrevo.kaoyan.ui.activity.home.KaoyanCalendarActivity;
import com.cyrevo.kaoyan.ui.activity.hotspecial.HotSpecialAc;
import com.cyrevo.kaoyan.ui.activity.kaoyanbaike.KaoyanEncyclopediasAc;
import com.cyrevo.kaoyan.ui.activity.microcourse.MicoCourseSearchNewAc;
import com.cyrevo.kaoyan.ui.activity.microcourse.MicroCourseDeatilAc;
import com.cyrevo.kaoyan.ui.activity.microcourse.MicroCourseNewTwoAc;
import com.cyrevo.kaoyan.ui.activity.myrecord.AddMyRecordAc;
import com.cyrevo.kaoyan.ui.activity.myrecord.MyRecordAc;
import com.cyrevo.kaoyan.ui.activity.myrecord.TodayRecordAc;
import com.cyrevo.module.commentnew.activity.CommentListActivity;
import com.google.android.flexbox.FlexboxLayout;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Test;
import org.koin.core.context.DefaultContextExtKt;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stub.server.StubServer;

/** From the home tab's entries: micro-course videos, hot topics, calendar, encyclopedia; the college library and study records (no screen opens them). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class StudyContentTest {
    @After
    public void end() {
        // Koin keeps one global context, so it is stopped after every test; otherwise the next
        // test's application start would find Koin already started.
        DefaultContextExtKt.stopKoin();
    }

    @Test
    public void microCourseCategoryAndSearchWithinIt() {
        // The list's swipe_target view holds the video rows that the checks below read, both
        // before and after the category switch.
        MicroCourseNewTwoAc list = homeEntry("微课", MicroCourseNewTwoAc.class);
        View videos = list.findViewById(R.id.swipe_target);
        onScreen(videos, "数据结构408串讲");
        // The 免费视频 toolbar item opens a popup window. The category is tapped inside the latest
        // popup's content view, because that window is not part of the activity's view tree.
        Taps.tap(onScreen(list.findViewById(R.id.customtoolbar), "免费视频"));
        Taps.tap(Taps.text(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "公共课"));
        // The list reloads asynchronously, so the test first waits for the old 408 row to vanish;
        // looking only for the new rows could match rows that were already there.
        assertTrue(waitFor(() -> !AppSteps.texts(videos).contains("数据结构408串讲"), 8000));
        onScreen(videos, "考研政治导学");
        onScreen(videos, "英语长难句");
        MicoCourseSearchNewAc search = tapTo(toolbarIcon(list), MicoCourseSearchNewAc.class);
        FlexboxLayout hot = search.findViewById(R.id.flexbox_hot_layout);
        // Three children in the hot-keyword box mean the search screen has finished its first load
        // before anything is typed.
        assertTrue(waitFor(() -> hot.getChildCount() == 3, 8000));
        EditText ed = search.findViewById(R.id.ed_serach);
        View found = search.findViewById(R.id.swipe_target);
        AppSteps.search(ed, "精讲");
        onScreen(found, "马原精讲");
        // no match: the message lies over the earlier hits, so a person can neither see nor tap 马原精讲
        AppSteps.search(ed, "408");
        onScreen(search.findViewById(R.id.state_view_list), "抱歉，未找到相关信息！");
        // The old hit stays in the view tree but lies under the empty-state view, and covered
        // checks exactly that.
        assertTrue(Taps.covered(Taps.text(found, "马原精讲")));
        AppSteps.search(ed, "英语");
        TextView hit = onScreen(found, "英语长难句");
        // Exactly one row proves the 英语 search replaced the earlier hits rather than adding to
        // them.
        assertEquals(1, rows(found));
        // The tapped row's title travels to the detail screen as its title extra.
        assertEquals("英语长难句", tapTo(hit, MicroCourseDeatilAc.class).getIntent().getStringExtra("title"));
    }

    @Test
    public void microCourseVideoPageOpensItsComments() {
        login();
        MicroCourseNewTwoAc list = homeEntry("微课", MicroCourseNewTwoAc.class);
        MicroCourseDeatilAc detail = tapTo(onScreen(list.findViewById(R.id.swipe_target), "考研政治导学"), MicroCourseDeatilAc.class);
        String title = detail.getIntent().getStringExtra("title");
        // Finds the first Android.GoToApp('x','y') call in the loaded page source. Group 1 is
        // passed on as it stands, and group 2 must equal the screen's title extra.
        Matcher link = Pattern.compile("Android\\.GoToApp\\('([^']*)','([^']*)'\\)").matcher(AppSteps.page(detail));
        assertTrue(link.find());
        assertEquals(title, link.group(2));
        // the page's link to its comments calls the screen's JavaScript bridge (Robolectric's web view runs no script)
        ((MicroCourseDeatilAc) shadowOf(AppSteps.web(detail.getWindow().getDecorView())).getJavascriptInterface("Android")).GoToApp(link.group(1), link.group(2));
        // The bridge call starts the next activity, and its KEY_VIDEO_ID extra must carry the
        // detail screen's id extra.
        Activity comments = next(detail);
        assertTrue(comments instanceof CommentListActivity);
        assertEquals(detail.getIntent().getStringExtra("id"), comments.getIntent().getStringExtra("KEY_VIDEO_ID"));
    }

    @Test
    public void hotTopicOpensItsPageThroughTheBackend() {
        HotSpecialAc hot = homeEntry("热门专题", HotSpecialAc.class);
        View lv = hot.findViewById(R.id.swipe_target);
        assertTrue(rows(lv, 2));
        Taps.tap(onScreen(lv, "2025考研专题"));
        // The topic opens a web screen. AppSteps.page returns the source it loaded, which must
        // hold the topic heading and a timeline line.
        String page = AppSteps.page(next(hot));
        assertTrue(page.contains("<h1>2025考研专题</h1>") && page.contains("2027考研时间线"));
    }

    @Test
    public void calendarEncyclopediaAndCollegeLibrary() {
        View grid = homeGrid();
        // The calendar screen is checked only through its loaded page source, which must contain
        // the exam entry.
        assertTrue(AppSteps.page(tapTo(onScreen(grid, "考研日历"), KaoyanCalendarActivity.class)).contains("2026-12-20 全国硕士研究生招生考试初试"));
        KaoyanEncyclopediasAc baike = tapTo(onScreen(grid, "考研百科"), KaoyanEncyclopediasAc.class);
        assertTrue(rows(baike.findViewById(R.id.encyclopedias_list), 2));
        assertTrue(shows(baike, "如何选择院校"));
        // no screen opens the college library: the home grid drops its entry (id 8), so it is opened directly
        String lib = AppSteps.page(open(CollegeLibraryAc.class, new Intent()));
        assertTrue(lib.contains("北京大学 10001") && lib.contains("西安交通大学 10698"));
    }

    @Test
    public void addAStudyRecordAndReadItBack() {
        // no screen of the app opens the record screens (only the unused legacy HomeFragment did), so they are opened directly
        login();
        // Opened with an empty intent, as the app would have no caller passing extras.
        AddMyRecordAc add = open(AddMyRecordAc.class, new Intent());
        EditText record = add.findViewById(R.id.et_record);
        // a 501st character typed at the end of the text is taken off again, the cursor left at the end
        record.setText("记".repeat(500));
        // Putting the cursor at the end makes the append count as typing at the end, which is the
        // case the 500-character cap is checked for.
        record.setSelection(500);
        record.append("记");
        assertEquals(500, record.length());
        assertEquals(500, record.getSelectionStart());
        // The capped text is replaced with the real record before it is submitted.
        record.setText("背完单词100个");
        Taps.tap(add.findViewById(R.id.tv_submit));
        // Submitting is asynchronous, so the test polls the content-records table until a row with
        // this record text exists.
        assertTrue(waitFor(() -> !StubServer.where("content-records", "record", "背完单词100个").isEmpty(), 8000));
        // The same record is read back through the today screen, and then the month list must have
        // a row.
        assertTrue(shows(open(TodayRecordAc.class, new Intent()), "背完单词100个"));
        ExpandableListView months = open(MyRecordAc.class, new Intent()).findViewById(R.id.expandableRecordListView);
        assertTrue(rows(months, 1));
    }
}
