/*
 * Exercises the schools tab end to end: school search and area filter, a school's detail, majors,
 * score-line and admission-ratio pages, the target major's schools, comparing schools, and
 * changing the target major. Screens are reached through ContentSteps; next and page from AppSteps
 * give the screen a screen opened and the HTML it loaded. Expected counts and HTML come from
 * StubServer's data. showsYearRows and pickYear share the year-picker checks between the
 * score-line and admission-ratio pages. The tall qualifier keeps long lists within view for
 * onScreen, and end stops Koin after each test.
 */
package com.cyrevo.kaoyan.content;

import static com.cyrevo.kaoyan.AppSteps.next;
import static com.cyrevo.kaoyan.AppSteps.page;
import static com.cyrevo.kaoyan.AppSteps.settle;
import static com.cyrevo.kaoyan.AppSteps.waitFor;
import static com.cyrevo.kaoyan.content.ContentSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.cyrevo.kaoyan.AppSteps;
import com.cyrevo.kaoyan.R;
import com.cyrevo.kaoyan.Taps;
import com.cyrevo.kaoyan.ui.activity.school.SchoolBattleAc;
import com.cyrevo.kaoyan.ui.activity.school.SchoolDetailAc;
import com.cyrevo.kaoyan.ui.activity.school.SchoolLineAc;
import com.cyrevo.kaoyan.ui.activity.school.SchoolListAc;
import com.cyrevo.kaoyan.ui.activity.school.SchoolProportionAc;
import com.cyrevo.kaoyan.ui.activity.school.SchoolWebViewAc;
import com.cyrevo.kaoyan.ui.activity.login.GoalProfessionAc;
import com.cyrevo.kaoyan.ui.fragment.main.SchoolFragment;

import org.junit.After;
import org.junit.Test;
import org.koin.core.context.DefaultContextExtKt;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Calendar;

import stub.server.StubServer;

/** From the schools tab: search schools, a school's detail and score pages, schools of the target major, comparing schools. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class SchoolsTest {
    @After
    public void end() {
        DefaultContextExtKt.stopKoin();
    }

    @Test
    public void searchSchoolsAndOpenOne() {
        SchoolListAc list = schoolSearch();
        View rv = list.findViewById(R.id.swipe_target);
        // At least four schools must be listed before searching, so the search is seen to cut the
        // list down.
        assertTrue(rows(rv, 4));
        EditText search = list.findViewById(R.id.ed_school_serach);
        search.setText("北京");
        // The search runs on the enter key, dispatched to the box itself.
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        // Exactly one school must remain for 北京.
        assertTrue(waitFor(() -> rows(rv) == 1, 8000));
        Activity detail = tapTo(onScreen(rv, "北京大学"), SchoolDetailAc.class);
        assertTrue(shows(detail, "北京大学"));
        // More than a second is let pass before the next tap, as pickYear also does before each
        // tap.
        settle(1100);
        Taps.tap(detail.findViewById(R.id.tv_school_profile));
        // page reads the HTML that the profile screen loaded, which must carry the school's
        // heading and founding text.
        String profile = page(next(detail));
        assertTrue(profile.contains("<h1>北京大学 学校概况</h1>") && profile.contains("创办于1898年"));
    }

    @Test
    public void areaFilterListsTheRegionsAndFiltersByProvince() {
        SchoolListAc list = schoolSearch();
        View rv = list.findViewById(R.id.swipe_target);
        assertTrue(rows(rv, 4));
        settle(1000);
        Taps.tap(list.findViewById(R.id.ll_areal));
        // This content view is kept and used after the popup is closed and opened again, so the
        // test relies on the screen showing the same popup each time.
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // The left list must hold exactly two areas.
        assertEquals(2, rows(popup.findViewById(R.id.lv_pro)));
        Taps.tap(onScreen(popup.findViewById(R.id.lv_pro), "B区"));
        Taps.tap(onScreen(popup.findViewById(R.id.lv_city_list), "陕西"));
        // Picking 陕西 in B区 must leave only 西安交通大学 in the list.
        assertTrue(waitFor(() -> rows(rv) == 1 && shows(list, "西安交通大学"), 8000));
        // A区's second area picked, then B区 (one area) only looked at: the picker opens again on 上海
        Taps.tap(list.findViewById(R.id.ll_areal));
        Taps.tap(onScreen(popup.findViewById(R.id.lv_pro), "A区"));
        Taps.tap(onScreen(popup.findViewById(R.id.lv_city_list), "上海"));
        Taps.tap(list.findViewById(R.id.ll_areal));
        Taps.tap(onScreen(popup.findViewById(R.id.lv_pro), "B区"));
        Taps.tap(list.findViewById(R.id.ll_areal));
        // The area row is tapped twice so the popup is shown afresh before its city list is
        // checked for 上海.
        Taps.tap(list.findViewById(R.id.ll_areal));
        onScreen(popup.findViewById(R.id.lv_city_list), "上海");
    }

    @Test
    public void majorDetailPageOfASchool() {
        Activity detail = school("北京大学");
        // 10001 showing means the detail has loaded.
        assertTrue(shows(detail, "10001"));
        Taps.tap(detail.findViewById(R.id.tv_school_major));
        Activity majors = next(detail);
        // The majors page lists academies on the left and that academy's majors on the right,
        // sharing the ids of the area popup.
        ListView academies = majors.findViewById(R.id.lv_pro);
        assertTrue(rows(academies, 1));
        Taps.tap(onScreen(academies, "信息科学技术学院"));
        ListView lv = majors.findViewById(R.id.lv_city_list);
        assertTrue(rows(lv, 1));
        Taps.tap(onScreen(lv, "计算机科学与技术"));
        String page = page(next(majors));
        // The major page must show the major with its code, its academy and a score cell of 360.
        assertTrue(page.contains("计算机科学与技术 (081200)") && page.contains("信息科学技术学院") && page.contains("<td>360</td>"));
    }

    @Test
    public void scoreLinesAndAdmissionRatioOfASchool() {
        Activity detail = school("北京大学");
        assertTrue(shows(detail, "10001"));
        SchoolLineAc line = tapTo(detail.findViewById(R.id.tv_school_fractional_line), SchoolLineAc.class);
        // Three year rows are expected on the score-line page.
        showsYearRows(line, 3);
        // The left toolbar button returns to the detail, from which the admission-ratio page is
        // opened next with two year rows.
        Taps.tap(line.findViewById(R.id.ibtn_left));
        settle(1100);
        showsYearRows(tapTo(detail.findViewById(R.id.tv_school_proportion), SchoolProportionAc.class), 2);
    }

    /**
     * A score-line or admission-ratio page: its year rows, each as tall as its lines, so the last
     * year's row shows too, under the major and year pickers. This year has no data: only its
     * message shows, over the earlier rows; 2024 shows its two rows again.
     */
    private static void showsYearRows(Activity page, int years) {
        View rows = page.findViewById(R.id.swipe_target);
        assertTrue(rows(rows, years));
        // Finding 金融学 on screen checks that the last year's row is laid out tall enough to show,
        // not merely counted.
        onScreen(rows, "金融学");
        onScreen(page.getWindow().getDecorView(), "专业");
        onScreen(page.getWindow().getDecorView(), "年份");
        View cover = page.findViewById(R.id.state_view_list);
        // The current calendar year is picked, so this check follows the clock: the screen is
        // expected to have no data for it.
        pickYear(page, String.valueOf(Calendar.getInstance().get(Calendar.YEAR)));
        onScreen(cover, "数据持续更新中......");
        // With the message over it, the earlier rows' 金融学 text must be covered, not gone.
        assertTrue(Taps.covered(Taps.text(rows, "金融学")));
        pickYear(page, "2024");
        // For 2024 the cover must hide and exactly two rows show again.
        assertTrue(waitFor(() -> !cover.isShown() && rows(rows) == 2, 8000));
        onScreen(rows, "金融学");
    }

    /** Picks the year in the year picker, which then reads it. */
    private static void pickYear(Activity page, String year) {
        // Over a second passes before tapping the picker, as before the other taps on these
        // screens.
        settle(1100);
        Taps.tap(page.findViewById(R.id.ll_type));
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        Taps.tap(onScreen(popup, year + "年"));
        // The picker's label must take the chosen year.
        assertEquals(year + "年", ((TextView) page.findViewById(R.id.tv_type)).getText().toString());
    }

    @Test
    public void schoolsOfTheTargetMajor() {
        login();
        SchoolListAc list = majorSchools();
        // The expected count is the number of StubServer rows whose umId is the majorId the list
        // screen was started with.
        int offering = StubServer.where("content-univ-majors", "umId", String.valueOf(list.getIntent().getExtras().get("majorId"))).size();
        View rv = list.findViewById(R.id.swipe_target);
        // At least two offering schools are required, so that a list showing one row cannot pass
        // by chance.
        assertTrue(offering >= 2 && rows(rv, offering));
        assertEquals(offering, rows(rv));
    }

    @Test
    public void compareTheTargetSchoolWithAnother() {
        login();
        SchoolBattleAc battle = battle();
        assertTrue(shows(battle, "计算机科学与技术"));
        View rv = battle.findViewById(R.id.swipe_target);
        // Two rows are expected before any school is added, one of them carrying 添加院校.
        assertTrue(waitFor(() -> rows(rv) == 2, 8000));
        SchoolListAc pick = tapTo(onScreen(rv, "添加院校"), SchoolListAc.class);
        View schools = pick.findViewById(R.id.swipe_target);
        assertTrue(rows(schools, 3));
        // Tapping a school on the picker is expected to return it to the battle screen without
        // further steps.
        Taps.tap(onScreen(schools, "清华大学"));
        Taps.tap(battle.findViewById(R.id.tv_battle));
        Activity web = next(battle);
        assertTrue(web instanceof SchoolWebViewAc);
        String page = page(web);
        assertTrue(page.contains("<h2>北京大学</h2>") && page.contains("<h2>清华大学</h2>"));
        // The comparison page must carry each school's heading and both schools' figures.
        assertTrue(page.contains("<td>360</td>") && page.contains("<td>375</td>") && page.contains("<td>5%</td>") && page.contains("<td>3%</td>"));
    }

    @Test
    public void searchTheMajorOfTheSchoolsTabAfterOneTap() {
        login();
        SchoolFragment tab = tab(1, SchoolFragment.class);
        Taps.tap(tab.requireView().findViewById(R.id.tv_major));
        // 切换 is on the major page that tapping tv_major shows.
        GoalProfessionAc goal = tapTo(onScreen(tab.requireView(), "切换"), GoalProfessionAc.class);
        EditText q = goal.findViewById(R.id.ed_serach);
        Taps.tap(q);
        AppSteps.search(q, "天文考古");
        // A query with no match must bring up the not-found message on the state view.
        onScreen(goal.findViewById(R.id.state_view_list), "抱歉，未找到相关信息！");
        AppSteps.search(q, "金融");
        Taps.tap(onScreen(goal.findViewById(R.id.profession_search_list), "金融学"));
        TextView major = tab.requireView().findViewById(R.id.tv_my_target_major);
        // Picking 金融学 on the goal screen must change the schools tab's target major, which is
        // polled rather than read once.
        assertTrue(waitFor(() -> "金融学".contentEquals(major.getText()), 8000));
    }

    @Test
    public void changeTheTargetMajorToAProfessionalDegree() {
        login();
        SchoolBattleAc battle = battle();
        assertTrue(shows(battle, "计算机科学与技术"));
        GoalProfessionAc goal = tapTo(battle.findViewById(R.id.tv_change), GoalProfessionAc.class);
        // Picking 专业硕士 switches the goal screen to professional degrees; the category, the
        // subcategory and then the major are tapped in turn.
        Taps.tap(onScreen(goal.getWindow().getDecorView(), "专业硕士"));
        View pages = goal.findViewById(R.id.view_pager);
        Taps.tap(onScreen(pages, "工学"));
        Taps.tap(onScreen(pages, "电子信息类"));
        Taps.tap(onScreen(pages, "电子信息"));
        // The battle screen must show the new major's name and its code.
        assertTrue(shows(battle, "电子信息") && shows(battle, "085400"));
    }
}
