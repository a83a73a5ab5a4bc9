package com.cyrevo.kaoyan.content;

import static com.cyrevo.kaoyan.AppSteps.next;
import static com.cyrevo.kaoyan.AppSteps.settle;
import static com.cyrevo.kaoyan.AppSteps.waitFor;
import static com.cyrevo.kaoyan.content.ContentSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.cyrevo.kaoyan.R;
import com.cyrevo.kaoyan.ui.activity.school.SchoolBattleAc;
import com.cyrevo.kaoyan.ui.activity.school.SchoolDetailAc;
import com.cyrevo.kaoyan.ui.activity.school.SchoolLineAc;
import com.cyrevo.kaoyan.ui.activity.school.SchoolListAc;
import com.cyrevo.kaoyan.ui.activity.school.SchoolProportionAc;
import com.cyrevo.kaoyan.ui.activity.school.SchoolWebViewAc;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.koin.core.context.DefaultContextExtKt;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.server.StubServer;

/** Jobs 47-50: search schools, a school's detail and score pages, schools of a major, comparing schools. */
@RunWith(RobolectricTestRunner.class)
public class SchoolsTest {
    @After
    public void end() {
        DefaultContextExtKt.stopKoin();
    }

    @Test
    public void searchSchoolsAndOpenOne() {
        SchoolListAc list = open(SchoolListAc.class, new Intent());
        View rv = list.findViewById(R.id.swipe_target);
        assertTrue(rows(rv, 4));
        EditText search = list.findViewById(R.id.ed_school_serach);
        search.setText("北京");
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        assertTrue(waitFor(() -> rows(rv) == 1, 8000));
        tap(rv, 0, R.id.ll_school);
        Activity detail = next(list);
        assertTrue(detail instanceof SchoolDetailAc);
        assertTrue(shows(detail, "北京大学"));
    }

    @Test
    public void scoreLinesAndAdmissionRatioOfASchool() {
        Activity detail = open(SchoolDetailAc.class, new Intent().putExtra(SchoolDetailAc.SCHOOL_ID, "1"));
        assertTrue(shows(detail, "10001"));
        detail.findViewById(R.id.tv_school_fractional_line).performClick();
        Activity line = next(detail);
        assertTrue(line instanceof SchoolLineAc);
        assertTrue(rows(line.findViewById(R.id.swipe_target), 2));
        settle(1100);
        detail.findViewById(R.id.tv_school_proportion).performClick();
        Activity ratio = next(detail);
        assertTrue(ratio instanceof SchoolProportionAc);
        assertTrue(rows(ratio.findViewById(R.id.swipe_target), 1));
    }

    @Test
    public void schoolsOfAMajor() {
        Intent i = new Intent().putExtra("isMajor", true).putExtra("majorId", "20204").putExtra("majorName", "金融学");
        SchoolListAc list = open(SchoolListAc.class, i);
        View rv = list.findViewById(R.id.swipe_target);
        assertTrue(rows(rv, 2));
        assertEquals(2, rows(rv));
    }

    @Test
    public void compareTheTargetSchoolWithAnother() {
        login();
        JsonObject u = StubServer.first("users", "mobile", "13800000000");
        u.addProperty("aimMajorId", "81200");
        u.addProperty("aimSchoolId", "1");
        try {
            SchoolBattleAc battle = open(SchoolBattleAc.class, new Intent());
            assertTrue(shows(battle, "计算机科学与技术"));
            View rv = battle.findViewById(R.id.swipe_target);
            assertTrue(waitFor(() -> rows(rv) == 2, 8000));
            tap(rv, 1, R.id.ll_school_battle_add);
            SchoolListAc pick = (SchoolListAc) next(battle);
            View schools = pick.findViewById(R.id.swipe_target);
            assertTrue(rows(schools, 3));
            tap(schools, 1, R.id.ll_school);
            battle.findViewById(R.id.tv_battle).performClick();
            Intent web = shadowOf(battle).getNextStartedActivity();
            assertEquals(SchoolWebViewAc.class.getName(), web.getComponent().getClassName());
            assertTrue(web.getStringExtra("url").contains("schoolName=北京大学,清华大学"));
        } finally {
            u.remove("aimMajorId");
            u.remove("aimSchoolId");
        }
    }
}
