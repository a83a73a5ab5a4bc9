package com.cyrevo.kaoyan.player;

import static com.cyrevo.kaoyan.AppSteps.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.ListView;

import androidx.fragment.app.FragmentActivity;

import com.cyrevo.kaoyan.R;
import com.cyrevo.kaoyan.app.base.MyApp;
import com.cyrevo.kaoyan.ui.activity.cloudclass.PolyvCloudClassHomeNewActivity2;
import com.cyrevo.kaoyan.ui.activity.live.MyliveContentFragment;
import com.cyrevo.module.livepolyv.activity.PolyvPlayerVideoActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.DefaultContextExtKt;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowDialog;

import stub.server.StubServer;

/** "My live courses" (today: bought courses only): joining a live lesson opens the live classroom, a finished one its replay; unsigned agreement refused. */
@RunWith(RobolectricTestRunner.class)
public class LiveClassTest {
    private FragmentActivity host;
    private final com.google.gson.JsonObject agreement = new com.google.gson.JsonObject();

    {
        agreement.addProperty("UserId", "1001");
        agreement.addProperty("PackageId", "103");
    }

    @Before
    public void start() {
        PlayerSteps.login();
        StubServer.table("course-agreements").add(agreement);
        MyApp.getInstance().setPOLYV_LIVE_APPID("liveapp");
        MyApp.getInstance().setPOLYV_LIVE_APPKEY("livesecret");
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, MyliveContentFragment.newInstance(2)).commitNow();
    }

    @After
    public void end() {
        StubServer.table("course-agreements").remove(agreement);
        DefaultContextExtKt.stopKoin();
    }

    private void tap(String lesson) {
        ListView list = host.findViewById(R.id.swipe_target);
        assertTrue(waitFor(() -> row(list, lesson) != null, 8000));
        assertFalse(texts(list).contains("阅读精讲"));
        row(list, lesson).findViewById(R.id.tv_intoclass).performClick();
    }

    private Intent join(String lesson) {
        tap(lesson);
        assertTrue(waitFor(() -> shadowOf(host).peekNextStartedActivity() != null, 8000));
        return shadowOf(host).peekNextStartedActivity();
    }

    private static View row(ListView list, String name) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        for (int i = 0; i < list.getChildCount(); i++)
            if (texts(list.getChildAt(i)).contains(name)) return list.getChildAt(i);
        return null;
    }

    @Test
    public void joinsTheLiveClassroom() {
        Intent i = join("极限与连续");
        assertEquals(PolyvCloudClassHomeNewActivity2.class.getName(), i.getComponent().getClassName());
        assertEquals("ch10301", i.getStringExtra("channelId"));
        Activity live = next(host);
        assertTrue(String.join("|", texts(live.getWindow().getDecorView())).contains("极限与连续"));
    }

    @Test
    public void opensTheReplay() {
        Intent i = join("一元微分");
        assertEquals(PolyvPlayerVideoActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("plv_10302", i.getStringExtra("value"));
    }

    @Test
    public void unsignedAgreementIsRefused() {
        for (java.util.Iterator<com.google.gson.JsonElement> it = StubServer.table("course-agreements").iterator(); it.hasNext(); ) {
            com.google.gson.JsonObject a = it.next().getAsJsonObject();
            if ("1001".equals(a.get("UserId").getAsString()) && "103".equals(a.get("PackageId").getAsString())) it.remove();
        }
        tap("一元微分");
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() != null
                && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("课程无效"), 8000));
        assertNull(shadowOf(host).getNextStartedActivity());
    }
}
