package com.cyrevo.kaoyan.content;

import android.app.Activity;
import android.content.Intent;
import com.cyrevo.kaoyan.AppSteps;
import com.cyrevo.kaoyan.R;
import com.cyrevo.kaoyan.ui.activity.school.SchoolLineAc;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class TmpDebugTest {
    @Test
    public void line() {
        ShadowLog.stream = System.out;
        Activity a = ContentSteps.open(SchoolLineAc.class, new Intent().putExtra("unvid", "1"));
        AppSteps.settle(4000);
        System.out.println("ROWS " + ContentSteps.rows(a.findViewById(R.id.swipe_target)));
    }
}
