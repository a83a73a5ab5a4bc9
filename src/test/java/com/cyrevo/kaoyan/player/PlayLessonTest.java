package com.cyrevo.kaoyan.player;

import static com.cyrevo.kaoyan.AppSteps.waitFor;
import static com.cyrevo.kaoyan.player.PlayerSteps.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.cyrevo.kaoyan.AppSteps;
import com.cyrevo.kaoyan.R;
import com.cyrevo.module.course.activity.detail.CourseDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PlayLessonTest {
    private static Activity catalogue(int packageId) {
        Activity a = Robolectric.buildActivity(CourseDetailActivity.class, new Intent().putExtra("packageId", packageId)).setup().get();
        ((ViewPager2) a.findViewById(R.id.view_pager)).setCurrentItem(1, false);
        AppSteps.settle(3000);
        System.out.println("TEXTS " + AppSteps.texts(a.getWindow().getDecorView()));
        return a;
    }

    @Test
    public void freeLessonPlays() {
        login();
        Activity a = catalogue(101);
        View module = row(a.getWindow().getDecorView(), "考研政治免费公开课");
        assertNotNull(module);
        module.performClick();
        AppSteps.settle(3000);
        System.out.println("DIALOG " + (ShadowDialog.getLatestDialog() == null ? null : AppSteps.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView())));
    }
}
